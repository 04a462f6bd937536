// Stand-in for JEI's IRecipeLayoutBuilder: only what Create: Big Pharma calls. Not the real class.
package mezz.jei.api.gui.builder;

import mezz.jei.api.recipe.RecipeIngredientRole;

public interface IRecipeLayoutBuilder {
    IRecipeSlotBuilder addSlot(RecipeIngredientRole role, int x, int y);
}
