/*
 * A JEI category that lays out and labels one processing recipe in a 160×48 panel. setRecipe
 * places item inputs left to right in 19-pixel steps, then any fluid input, and puts outputs at
 * the right edge. draw overlays the machine name, the duration in seconds and an arrow. Its recipe
 * type is the shared PharmaJeiPlugin.PROCESSING constant.
 */
package com.belbetra.createbigpharma.compat.jei;

import com.belbetra.createbigpharma.content.machine.PharmaProcessingRecipe;
import com.belbetra.createbigpharma.registry.PharmaItems;

import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.neoforge.NeoForgeTypes;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.crafting.Ingredient;

public class PharmaProcessingCategory implements IRecipeCategory<PharmaProcessingRecipe> {

    private final IDrawable icon;

    public PharmaProcessingCategory(IGuiHelper guiHelper) {
        // The pill item's default stack serves as the category's tab icon.
        this.icon = guiHelper.createDrawableIngredient(VanillaTypes.ITEM_STACK, PharmaItems.PILL.get().getDefaultInstance());
    }

    @Override
    public RecipeType<PharmaProcessingRecipe> getRecipeType() {
        return PharmaJeiPlugin.PROCESSING;
    }

    @Override
    public Component getTitle() {
        return Component.literal("Pharma Processing");
    }

    @Override
    public int getWidth() {
        return 160;
    }

    @Override
    public int getHeight() {
        return 48;
    }

    @Override
    public IDrawable getIcon() {
        return icon;
    }

    @Override
    public void setRecipe(IRecipeLayoutBuilder builder, PharmaProcessingRecipe recipe, IFocusGroup focuses) {
        // Inputs start at x=1 on row y=14 and advance 19 pixels each. Three item ingredients land
        // at 1, 20 and 39, and a fluid input would follow at 58.
        int x = 1;
        for (Ingredient ingredient : recipe.itemIngredients()) {
            builder.addSlot(RecipeIngredientRole.INPUT, x, 14)
                    .addIngredients(ingredient);
            x += 19;
        }
        // The fluid input slot exists only when the recipe has a fluid. It takes the next x
        // position after the item slots.
        if (!recipe.fluidInput().isEmpty()) {
            builder.addSlot(RecipeIngredientRole.INPUT, x, 14)
                    .addIngredient(NeoForgeTypes.FLUID_STACK, recipe.fluidInput());
            x += 19;
        }

        if (!recipe.itemResult().isEmpty()) {
            builder.addSlot(RecipeIngredientRole.OUTPUT, 140, 14).addItemStack(recipe.itemResult());
        }
        // A lone fluid output takes the x=140 slot. When an item result is also present, the fluid
        // moves left to 120 so the two slots do not overlap.
        if (!recipe.fluidResult().isEmpty()) {
            builder.addSlot(RecipeIngredientRole.OUTPUT, recipe.itemResult().isEmpty() ? 140 : 120, 14)
                    .addIngredient(NeoForgeTypes.FLUID_STACK, recipe.fluidResult());
        }
    }

    @Override
    public void draw(PharmaProcessingRecipe recipe, IRecipeSlotsView slots, GuiGraphics graphics, double mouseX, double mouseY) {
        Font font = Minecraft.getInstance().font;
        // The machine's serialized name is turned into a title, so "fermentation_vat" reads
        // "Fermentation Vat".
        String machine = prettify(recipe.machine().getSerializedName());
        graphics.drawString(font, machine, 1, 1, 0xFF404040, false);
        // Duration is in ticks and divided by 20 with integer division, so 90 ticks shows as "4s".
        graphics.drawString(font, (recipe.duration() / 20) + "s", 1, 37, 0xFF808080, false);
        graphics.drawString(font, "->", 118, 18, 0xFF808080, false);
    }

    /**
     * Splits on underscores, capitalises the first letter of each word and joins the words with
     * single spaces.
     */
    private static String prettify(String path) {
        String[] words = path.split("_");
        StringBuilder out = new StringBuilder();
        for (String word : words) {
            if (!out.isEmpty()) out.append(' ');
            out.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        }
        return out.toString();
    }
}
