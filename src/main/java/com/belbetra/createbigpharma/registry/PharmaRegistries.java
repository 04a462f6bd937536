package com.belbetra.createbigpharma.registry;

import com.belbetra.createbigpharma.CreateBigPharma;
import com.belbetra.createbigpharma.pharma.Compound;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DataPackRegistryEvent;

/**
 * Data-driven registries for Create Big Pharma.
 * <p>
 * {@link Compound} entries are datapack-driven: modpack authors can define their
 * own compounds via JSON (see the {@code compound} directory in the data pack).
 */
public class PharmaRegistries {

    public static final ResourceKey<Registry<Compound>> COMPOUND =
            ResourceKey.createRegistryKey(CreateBigPharma.asResource("compound"));

    private PharmaRegistries() {}

    public static void register(IEventBus modEventBus) {
        // The same codec is given as the network codec, so compound entries are sent to clients in
        // full; a null network codec would keep them server-only.
        modEventBus.addListener((DataPackRegistryEvent.NewRegistry event) ->
                event.dataPackRegistry(COMPOUND, Compound.DIRECT_CODEC, Compound.DIRECT_CODEC));
    }
}
