/*
 * Mod entry point, run by NeoForge with the mod event bus and container. The constructor sets the
 * shared Registrate's default creative tab, then calls each registry class's register method in a
 * fixed sequence, handing the bus to those that take it. After that, the guide and Ponder text add
 * their language entries through the same Registrate. The static registrate() and asResource
 * accessors let other classes reuse that Registrate instance and build ids under the mod's
 * namespace.
 */
package com.belbetra.createbigpharma;

import com.belbetra.createbigpharma.content.PharmaGuide;
import com.belbetra.createbigpharma.content.PharmaPonderText;
import com.belbetra.createbigpharma.network.PharmaNetwork;
import com.belbetra.createbigpharma.registry.PharmaArmPoints;
import com.belbetra.createbigpharma.registry.PharmaArmorMaterials;
import com.belbetra.createbigpharma.registry.PharmaAttachments;
import com.belbetra.createbigpharma.registry.PharmaBlockEntities;
import com.belbetra.createbigpharma.registry.PharmaBlocks;
import com.belbetra.createbigpharma.registry.PharmaComponents;
import com.belbetra.createbigpharma.registry.PharmaCreativeTabs;
import com.belbetra.createbigpharma.registry.PharmaEffects;
import com.belbetra.createbigpharma.registry.PharmaFluids;
import com.belbetra.createbigpharma.registry.PharmaItems;
import com.belbetra.createbigpharma.registry.PharmaMachineBlocks;
import com.belbetra.createbigpharma.registry.PharmaRecipes;
import com.belbetra.createbigpharma.registry.PharmaRegistries;
import com.belbetra.createbigpharma.registry.PharmaSounds;
import com.tterrag.registrate.Registrate;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Mod(CreateBigPharma.MOD_ID)
public class CreateBigPharma {
    public static final String MOD_ID = "createbigpharma";
    public static final String NAME = "Create: Big Pharma";
    public static final Logger LOGGER = LoggerFactory.getLogger(NAME);

    /**
     * A single Registrate bound to MOD_ID, created when the class loads and shared with other
     * classes through registrate().
     */
    private static final Registrate REGISTRATE = Registrate.create(MOD_ID);

    public CreateBigPharma(IEventBus modEventBus, ModContainer container) {
        // Set before any of the register calls below, so the default tab is in place before the
        // registry classes run.
        REGISTRATE.defaultCreativeTab(PharmaCreativeTabs.BASE_KEY);

        PharmaRegistries.register(modEventBus);
        PharmaNetwork.register(modEventBus);
        PharmaComponents.register(modEventBus);
        PharmaAttachments.register(modEventBus);
        PharmaEffects.register(modEventBus);
        PharmaArmorMaterials.register(modEventBus);
        PharmaSounds.register(modEventBus);
        PharmaFluids.register();
        PharmaItems.register();
        PharmaBlocks.register();
        PharmaMachineBlocks.register();
        PharmaBlockEntities.register(modEventBus);
        PharmaArmPoints.register(modEventBus);
        PharmaRecipes.register(modEventBus);
        PharmaCreativeTabs.register(modEventBus);

        // Language entries go through the same Registrate, and only after every registry class
        // above has run.
        PharmaGuide.registerLang(REGISTRATE);
        PharmaPonderText.registerLang(REGISTRATE);

        LOGGER.info("{} is compounding...", NAME);
    }

    public static Registrate registrate() {
        return REGISTRATE;
    }

    /**
     * Builds an id in this mod's namespace; for example, asResource("fill") gives
     * createbigpharma:fill.
     */
    public static ResourceLocation asResource(String path) {
        return ResourceLocation.fromNamespaceAndPath(MOD_ID, path);
    }
}
