// Stand-in for Registrate's RegistrateRecipeProvider: only what Create: Big Pharma calls. Not the real class.
package com.tterrag.registrate.providers;

import java.util.function.BiConsumer;

import net.minecraft.data.recipes.RecipeOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.level.ItemLike;

/** Receives what the registry classes' recipe generators build and hands each recipe on. */
public class RegistrateRecipeProvider implements RecipeOutput {
    /** Unlock criterion "has this item in the inventory" (recorded only; advancements are not modelled). */
    public record HasItem(ItemLike item) {}

    private final BiConsumer<ResourceLocation, Recipe<?>> sink;

    public RegistrateRecipeProvider(BiConsumer<ResourceLocation, Recipe<?>> sink) { this.sink = sink; }

    /**
     * The advancement is dropped; Registrate passes it on with the recipe.
     */
    @Override public void accept(ResourceLocation id, Recipe<?> recipe, Object advancement) { sink.accept(id, recipe); }

    public static HasItem has(ItemLike item) { return new HasItem(item); }
}
