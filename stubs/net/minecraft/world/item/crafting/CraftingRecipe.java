// Stand-in for Minecraft's CraftingRecipe: only what Create: Big Pharma calls. Not the real class.
package net.minecraft.world.item.crafting;

public interface CraftingRecipe extends Recipe<CraftingInput> {
    @Override
    default RecipeType<?> getType() { return RecipeType.CRAFTING; }
}
