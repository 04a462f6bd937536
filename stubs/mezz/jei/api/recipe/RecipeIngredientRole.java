// Stand-in for JEI's RecipeIngredientRole: only what Create: Big Pharma calls. Not the real class.
package mezz.jei.api.recipe;

public enum RecipeIngredientRole {
    INPUT, OUTPUT, CATALYST, RENDER_ONLY
}
