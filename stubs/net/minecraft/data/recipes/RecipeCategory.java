// Stand-in for Minecraft's RecipeCategory: only what Create: Big Pharma calls. Not the real class.
package net.minecraft.data.recipes;

public enum RecipeCategory {
    BUILDING_BLOCKS("building"), DECORATIONS("misc"), REDSTONE("redstone"), TRANSPORTATION("misc"), TOOLS("equipment"),
    COMBAT("equipment"), FOOD("misc"), BREWING("misc"), MISC("misc");

    private final String craftingCategory;

    RecipeCategory(String craftingCategory) { this.craftingCategory = craftingCategory; }

    /** Internal: the crafting book category written into the recipe ("building", "equipment", "redstone", "misc"). */
    public String craftingBookCategory() { return craftingCategory; }
}
