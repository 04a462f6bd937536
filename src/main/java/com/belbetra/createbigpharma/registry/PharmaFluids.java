/*
 * Declares three flowing fluids through the shared Registrate, each with still and flowing texture
 * paths, an English name, and a FluidType viscosity and density. The entries are built in static
 * field initializers, so they are queued with Registrate only when this class loads. The register
 * method exists to force that load.
 */
package com.belbetra.createbigpharma.registry;

import com.belbetra.createbigpharma.CreateBigPharma;
import com.tterrag.registrate.Registrate;
import com.tterrag.registrate.util.entry.FluidEntry;

import net.neoforged.neoforge.fluids.BaseFlowingFluid;
import net.neoforged.neoforge.fluids.FluidType;

public class PharmaFluids {

    private static final Registrate REGISTRATE = CreateBigPharma.registrate();

    public static final FluidEntry<BaseFlowingFluid.Flowing> PENICILLIN_BROTH = REGISTRATE
            .fluid("penicillin_broth",
                    CreateBigPharma.asResource("block/fluid/broth_still"),
                    CreateBigPharma.asResource("block/fluid/broth_flow"))
            .lang("Penicillin Broth")
            .properties((FluidType.Properties p) -> p.viscosity(1500).density(1100))
            .register();

    public static final FluidEntry<BaseFlowingFluid.Flowing> SOLVENT = REGISTRATE
            .fluid("solvent",
                    CreateBigPharma.asResource("block/fluid/solvent_still"),
                    CreateBigPharma.asResource("block/fluid/solvent_flow"))
            .lang("Reagent Solvent")
            .properties((FluidType.Properties p) -> p.viscosity(1000).density(900))
            .register();

    public static final FluidEntry<BaseFlowingFluid.Flowing> MASH = REGISTRATE
            .fluid("mash",
                    CreateBigPharma.asResource("block/fluid/mash_still"),
                    CreateBigPharma.asResource("block/fluid/mash_flow"))
            .lang("Fermented Mash")
            .properties((FluidType.Properties p) -> p.viscosity(2200).density(1200))
            .register();

    public static void register() {
        // triggers the static registration above
    }

    private PharmaFluids() {
    }
}
