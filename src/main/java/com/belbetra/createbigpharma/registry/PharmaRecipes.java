/*
 * Registers one recipe type and its serializer, both with the path "processing" under the
 * "createbigpharma" namespace, through two deferred registers. The public suppliers resolve only
 * after register(modEventBus) has attached both registers to the mod event bus and registration
 * has run.
 */
package com.belbetra.createbigpharma.registry;

import com.belbetra.createbigpharma.content.machine.PharmaProcessingRecipe;

import java.util.function.Supplier;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

public class PharmaRecipes {
    private static final DeferredRegister<RecipeType<?>> TYPES =
            DeferredRegister.create(BuiltInRegistries.RECIPE_TYPE, "createbigpharma");
    private static final DeferredRegister<RecipeSerializer<?>> SERIALIZERS =
            DeferredRegister.create(BuiltInRegistries.RECIPE_SERIALIZER, "createbigpharma");

    /** All pharmaceutical machine processing recipes. */
    public static final Supplier<RecipeType<PharmaProcessingRecipe>> PROCESSING_TYPE =
            TYPES.register("processing", () -> new RecipeType<PharmaProcessingRecipe>() {
                @Override
                public String toString() {
                    // The anonymous type's string form is its full registry id, so logs and debug
                    // output name it readably.
                    return "createbigpharma:processing";
                }
            });

    /**
     * The type and the serializer use the same path.
     */
    public static final Supplier<RecipeSerializer<PharmaProcessingRecipe>> PROCESSING_SERIALIZER =
            SERIALIZERS.register("processing", PharmaProcessingRecipe.Serializer::new);

    private PharmaRecipes() {}

    /**
     * Both registers must be attached here, or the two suppliers above have no registered entries
     * to resolve.
     */
    public static void register(IEventBus modEventBus) {
        TYPES.register(modEventBus);
        SERIALIZERS.register(modEventBus);
    }
}
