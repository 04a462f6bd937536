// Stand-in for Minecraft's Fluid: only what Create: Big Pharma calls. Not the real class.
package net.minecraft.world.level.material;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.fluids.FluidType;

/** A fluid; a flowing fluid and its source count as the same fluid ({@link #isSame}). */
public class Fluid {
    private final FluidType type;

    public Fluid(FluidType type) { this.type = type; }

    public FluidType getFluidType() { return type; }

    /** The still (source) form of this fluid; itself for plain fluids. */
    public Fluid source() { return this; }

    public boolean isSame(Fluid other) { return other != null && source() == other.source(); }

    /**
     * Always true here; Minecraft's isSource takes a FluidState per fluid.
     */
    public boolean isSource() { return true; }

    @Override
    public String toString() {
        ResourceLocation id = BuiltInRegistries.FLUID.getKey(this);
        return id == null ? super.toString() : id.toString();
    }
}
