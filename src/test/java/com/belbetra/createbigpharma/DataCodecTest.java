/*
 * Boots the loader once as a dedicated server and checks two codecs: the compound codec and the
 * processing-recipe codec. It checks that they fill in defaults, read hex colours and fluid
 * stacks, and report errors for wrongly typed values, unknown effect ids and unknown machines.
 */
package com.belbetra.createbigpharma;

import static org.junit.jupiter.api.Assertions.*;

import com.belbetra.createbigpharma.content.machine.PharmaMachine;
import com.belbetra.createbigpharma.content.machine.PharmaProcessingRecipe;
import com.belbetra.createbigpharma.pharma.Compound;
import com.google.gson.JsonParser;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.JsonOps;
import java.util.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.fluids.FluidStack;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class DataCodecTest {
    @BeforeAll
    static void boot() { ModLoader.boot(Dist.DEDICATED_SERVER); }

    /**
     * Test JSON uses single quotes to avoid escaping, and each one is swapped for a double quote
     * before parsing, so a test value can't contain an apostrophe.
     */
    static <T> DataResult<T> parse(Codec<T> codec, String json) {
        return codec.parse(JsonOps.INSTANCE, JsonParser.parseString(json.replace('\'', '"')));
    }

    /**
     * Every compound case starts from display_name X, and extra must bring its own leading comma.
     */
    static DataResult<Compound> compound(String extra) { return parse(Compound.DIRECT_CODEC, "{'display_name':'X'" + extra + "}"); }

    @Test
    void compoundDefaultsColourAndErrors() {
        // With only a display name given, every other field takes the default shown in this
        // expected record, such as white 0xFFFFFF and empty lists.
        assertEquals(new Compound("X", "misc", 0xFFFFFF, 2400f, 300f, 2.5f, 0.08f, 0f, List.of(), List.of(), List.of(), Optional.empty()),
                compound("").getOrThrow());
        var c = compound(",'color':'#E04A3A','effects':[{'effect':'minecraft:speed'}]").getOrThrow();
        assertEquals(0xE04A3A, c.color());
        var e = c.effects().get(0);
        // An effect given only its id gets amplifier 0, minimum concentration 0.25 and duration
        // 90.
        assertEquals(List.of(0, 0.25f, 90), List.of(e.amplifier(), e.minConcentration(), e.duration()));
        // A string where a number belongs, and an unregistered effect id, must both fail parsing
        // rather than fall back to defaults.
        assertTrue(compound(",'half_life_ticks':'soon'").isError());
        assertTrue(compound(",'effects':[{'effect':'createbigpharma:nope'}]").isError());
    }

    @Test
    void processingRecipeWithFluids() {
        var codec = BuiltInRegistries.RECIPE_SERIALIZER.get(ResourceLocation.parse("createbigpharma:processing")).codec().codec();
        var r = (PharmaProcessingRecipe) parse(codec, "{'machine':'distillation_column','fluid_input':{'id':'createbigpharma:mash',"
                + "'amount':1000},'fluid_result':{'id':'createbigpharma:solvent','amount':500}}").getOrThrow();
        assertEquals(PharmaMachine.DISTILLATION_COLUMN, r.machine());
        assertEquals("createbigpharma:mash 1000", fluid(r.fluidInput()));
        assertEquals("createbigpharma:solvent 500", fluid(r.fluidResult()));
        assertTrue(r.itemIngredients().isEmpty() && r.itemResult().isEmpty());
        // The JSON gives no duration, so 200 is the codec's default.
        assertEquals(200, r.duration());
        assertTrue(parse(codec, "{'machine':'toaster'}").isError());
    }

    static String fluid(FluidStack f) {
        return BuiltInRegistries.FLUID.getKey(f.getFluid()) + " " + f.getAmount();
    }
}
