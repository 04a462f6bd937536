// Stand-in for Registrate's FluidEntry: only what Create: Big Pharma calls. Not the real class.
package com.tterrag.registrate.util.entry;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.material.Fluid;
import net.neoforged.neoforge.fluids.BaseFlowingFluid;

/** The flowing fluid of a Registrate fluid (as in Registrate); getSource() is the still one. */
public class FluidEntry<T extends BaseFlowingFluid> extends RegistryEntry<Fluid, T> {
    public FluidEntry(ResourceKey<Fluid> key) { super(key); }

    public Fluid getSource() { return get().getSource(); }
}
