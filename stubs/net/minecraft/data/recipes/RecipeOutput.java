// Stand-in for Minecraft's RecipeOutput: only what Create: Big Pharma calls. Not the real class.
package net.minecraft.data.recipes;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.Recipe;

/** Where recipe builders put what they build; advancement is whatever unlock info the builder had (may be null). */
public interface RecipeOutput {
    void accept(ResourceLocation id, Recipe<?> recipe, Object advancement);
}
