/*
 * Describes one machine recipe and its two serialized forms. matches checks the machine role
 * first, then the input fluid's type and amount when the recipe needs one, then the item
 * ingredients, pairing each with a distinct slot through PharmaRecipeInput.matchesItems. The item
 * result comes from assemble and the fluid result from assembleFluid. The nested Serializer reads
 * recipe JSON through a MapCodec with defaults and syncs recipes to clients with a hand-written
 * stream codec.
 */
package com.belbetra.createbigpharma.content.machine;

import com.belbetra.createbigpharma.registry.PharmaRecipes;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.HolderLookup;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.fluids.FluidStack;

/**
 * A recipe for a kinetic machine: consumes items and/or an input fluid, produces items,
 * an output fluid, or both. The {@link PharmaMachine} field selects which machine runs it.
 */
public record PharmaProcessingRecipe(PharmaMachine machine, List<Ingredient> itemIngredients,
                                     FluidStack fluidInput, ItemStack itemResult, FluidStack fluidResult,
                                     int duration) implements Recipe<PharmaRecipeInput> {

    @Override
    public boolean matches(PharmaRecipeInput input, Level level) {
        // The role check comes first, so a recipe never matches in another machine even when its
        // inputs are identical.
        if (input.machine() != machine) return false;
        if (!fluidInput.isEmpty()) {
            if (!input.fluid().getFluid().isSame(fluidInput.getFluid())) return false;
            // Only the fluid and the amount are compared, and the amount is a minimum. For
            // example, 250 in the tank fails a recipe needing 1000, while 1500 passes; nothing is
            // drained here.
            if (input.fluid().getAmount() < fluidInput.getAmount()) return false;
        }
        // An empty ingredient list matches any items, which is what lets fluid-only recipes match.
        return input.matchesItems(itemIngredients);
    }

    @Override
    public ItemStack assemble(PharmaRecipeInput input, HolderLookup.Provider registries) {
        // The result is copied so the caller can change the returned stack without altering the
        // recipe.
        return itemResult.copy();
    }

    public FluidStack assembleFluid() {
        // This is EMPTY when the recipe has no fluid result.
        return fluidResult.copy();
    }

    @Override
    public boolean canCraftInDimensions(int width, int height) {
        // There is no crafting grid, so every size is accepted.
        return true;
    }

    @Override
    public ItemStack getResultItem(HolderLookup.Provider registries) {
        // This returns the stored stack itself, not a copy, so callers that modify it change the
        // recipe.
        return itemResult;
    }

    @Override
    public RecipeSerializer<?> getSerializer() {
        return PharmaRecipes.PROCESSING_SERIALIZER.get();
    }

    @Override
    public RecipeType<?> getType() {
        return PharmaRecipes.PROCESSING_TYPE.get();
    }

    public static class Serializer implements RecipeSerializer<PharmaProcessingRecipe> {

        /**
         * Only "machine" is required. The defaults are no ingredients, EMPTY fluids and result,
         * and a duration of 200, and CODEC_NONEMPTY rejects empty ingredient entries.
         */
        public static final MapCodec<PharmaProcessingRecipe> CODEC = RecordCodecBuilder.mapCodec(inst -> inst.group(
                PharmaMachine.CODEC.fieldOf("machine").forGetter(PharmaProcessingRecipe::machine),
                Ingredient.CODEC_NONEMPTY.listOf().optionalFieldOf("ingredients", List.of()).forGetter(PharmaProcessingRecipe::itemIngredients),
                FluidStack.OPTIONAL_CODEC.optionalFieldOf("fluid_input", FluidStack.EMPTY).forGetter(PharmaProcessingRecipe::fluidInput),
                ItemStack.OPTIONAL_CODEC.optionalFieldOf("result", ItemStack.EMPTY).forGetter(PharmaProcessingRecipe::itemResult),
                FluidStack.OPTIONAL_CODEC.optionalFieldOf("fluid_result", FluidStack.EMPTY).forGetter(PharmaProcessingRecipe::fluidResult),
                Codec.INT.optionalFieldOf("duration", 200).forGetter(PharmaProcessingRecipe::duration)
        ).apply(inst, PharmaProcessingRecipe::new));

        public static final StreamCodec<RegistryFriendlyByteBuf, PharmaProcessingRecipe> STREAM_CODEC =
                StreamCodec.of(Serializer::toNetwork, Serializer::fromNetwork);

        @Override
        public MapCodec<PharmaProcessingRecipe> codec() {
            return CODEC;
        }

        @Override
        public StreamCodec<RegistryFriendlyByteBuf, PharmaProcessingRecipe> streamCodec() {
            return STREAM_CODEC;
        }

        /**
         * The write order here must match the read order in fromNetwork exactly.
         */
        private static void toNetwork(RegistryFriendlyByteBuf buf, PharmaProcessingRecipe recipe) {
            buf.writeEnum(recipe.machine);
            // The collection codec is typed for ArrayList, so the ingredient list is copied into
            // one before encoding.
            ByteBufCodecs.collection(ArrayList::new, Ingredient.CONTENTS_STREAM_CODEC)
                    .encode(buf, new ArrayList<>(recipe.itemIngredients));
            FluidStack.OPTIONAL_STREAM_CODEC.encode(buf, recipe.fluidInput);
            ItemStack.OPTIONAL_STREAM_CODEC.encode(buf, recipe.itemResult);
            FluidStack.OPTIONAL_STREAM_CODEC.encode(buf, recipe.fluidResult);
            // A varint keeps small durations to one or two bytes.
            buf.writeVarInt(recipe.duration);
        }

        private static PharmaProcessingRecipe fromNetwork(RegistryFriendlyByteBuf buf) {
            PharmaMachine machine = buf.readEnum(PharmaMachine.class);
            List<Ingredient> ingredients = ByteBufCodecs.collection(ArrayList::new, Ingredient.CONTENTS_STREAM_CODEC).decode(buf);
            FluidStack fluidInput = FluidStack.OPTIONAL_STREAM_CODEC.decode(buf);
            ItemStack result = ItemStack.OPTIONAL_STREAM_CODEC.decode(buf);
            FluidStack fluidResult = FluidStack.OPTIONAL_STREAM_CODEC.decode(buf);
            int duration = buf.readVarInt();
            return new PharmaProcessingRecipe(machine, ingredients, fluidInput, result, fluidResult, duration);
        }
    }
}
