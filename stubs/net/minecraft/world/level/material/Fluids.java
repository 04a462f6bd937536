// Stand-in for Minecraft's Fluids: only what Create: Big Pharma calls. Not the real class.
package net.minecraft.world.level.material;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.fluids.FluidType;

/** Vanilla fluids, registered into BuiltInRegistries.FLUID with their vanilla ids. */
public class Fluids {
    public static final Fluid EMPTY = register("empty", new Fluid(FluidType.EMPTY));
    /**
     * A plain Fluid with no flowing form, unlike Minecraft's water.
     */
    public static final Fluid WATER = register("water", new Fluid(new FluidType(FluidType.Properties.create().descriptionId("block.minecraft.water"))));

    private static Fluid register(String name, Fluid fluid) {
        return Registry.register(BuiltInRegistries.FLUID, ResourceLocation.withDefaultNamespace(name), fluid);
    }
}
