/*
 * Boots the loader as a dedicated server and checks that the pill_press block and its item share
 * one id. It also checks that one named entry exists in each of five other registries.
 */
package com.belbetra.createbigpharma;

import static net.minecraft.core.registries.BuiltInRegistries.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.Map;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;
import org.junit.jupiter.api.Test;

class LoaderTest {
    /**
     * Builds ids in the createbigpharma namespace; PluginsTest imports it too.
     */
    static ResourceLocation id(String p) { return ResourceLocation.fromNamespaceAndPath("createbigpharma", p); }

    @Test
    void bootRegistersContent() {
        ModLoader.boot(Dist.DEDICATED_SERVER);
        assertEquals(id("pill_press"), ITEM.getKey(BLOCK.get(id("pill_press")).asItem()));
        Map.of(MOB_EFFECT, "organ_strain", FLUID, "solvent", BLOCK_ENTITY_TYPE, "kinetic_machine", RECIPE_TYPE, "processing",
                CREATIVE_MODE_TAB, "base").forEach((r, p) -> assertTrue(r.containsKey(id(p)), p));
    }
}
