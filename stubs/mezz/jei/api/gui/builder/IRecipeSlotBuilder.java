// Stand-in for JEI's IRecipeSlotBuilder: only what Create: Big Pharma calls. Not the real class.
package mezz.jei.api.gui.builder;

import mezz.jei.api.ingredients.IIngredientType;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;

public interface IRecipeSlotBuilder {
    IRecipeSlotBuilder addIngredients(Ingredient ingredient);

    <I> IRecipeSlotBuilder addIngredient(IIngredientType<I> type, I ingredient);

    IRecipeSlotBuilder addItemStack(ItemStack stack);
}
