// Stand-in for Minecraft's FlowingFluid: only what Create: Big Pharma calls. Not the real class.
package net.minecraft.world.level.material;

import net.neoforged.neoforge.fluids.FluidType;

/** A fluid with a source and a flowing form. */
public abstract class FlowingFluid extends Fluid {
    protected FlowingFluid(FluidType type) { super(type); }

    public abstract Fluid getSource();

    @Override
    public Fluid source() { return getSource(); }
}
