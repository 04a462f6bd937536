// Stand-in for NeoForge's FluidType: only what Create: Big Pharma calls. Not the real class.
package net.neoforged.neoforge.fluids;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.material.Fluid;

/** Shared properties of a fluid's source and flowing forms. */
public class FluidType {
    public static final FluidType EMPTY = new FluidType(Properties.create().descriptionId("block.minecraft.air"));

    private final String descriptionId;

    public FluidType(Properties properties) {
        this.descriptionId = properties.descriptionId;
    }

    /** Set explicitly, else "fluid_type.<ns>.<path>" of the registered source fluid of this type. */
    public String getDescriptionId() {
        if (descriptionId != null) return descriptionId;
        for (Fluid fluid : BuiltInRegistries.FLUID) {
            if (fluid.getFluidType() == this && fluid.isSource()) {
                ResourceLocation id = BuiltInRegistries.FLUID.getKey(fluid);
                return "fluid_type." + id.getNamespace() + "." + id.getPath();
            }
        }
        return "fluid_type.unregistered";
    }

    public Component getDescription() { return Component.translatable(getDescriptionId()); }

    public static final class Properties {
        private String descriptionId;
        private int viscosity = 1000;
        private int density = 1000;

        private Properties() {}

        public static Properties create() { return new Properties(); }

        public Properties descriptionId(String id) { this.descriptionId = id; return this; }

        public Properties viscosity(int viscosity) { this.viscosity = viscosity; return this; }

        public Properties density(int density) { this.density = density; return this; }
    }
}
