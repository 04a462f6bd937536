// Stand-in for NeoForge's BaseFlowingFluid: only what Create: Big Pharma calls. Not the real class.
package net.neoforged.neoforge.fluids;

import java.util.function.Supplier;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.Fluid;

/** A mod fluid pair (Source + Flowing) sharing one FluidType; built lazily from suppliers like the real one. */
public abstract class BaseFlowingFluid extends FlowingFluid {
    private final Supplier<? extends Fluid> source;
    /**
     * Nothing in this stub reads this supplier, unlike NeoForge, whose getFlowing returns it.
     */
    private final Supplier<? extends Fluid> flowing;
    private final Supplier<? extends FluidType> type;

    protected BaseFlowingFluid(Properties properties) {
        super(null);
        this.source = properties.still;
        this.flowing = properties.flowing;
        this.type = properties.fluidType;
    }

    @Override
    public FluidType getFluidType() { return type.get(); }

    @Override
    public Fluid getSource() { return source.get(); }

    public static class Flowing extends BaseFlowingFluid {
        public Flowing(Properties properties) { super(properties); }

        @Override
        public boolean isSource() { return false; }
    }

    public static class Source extends BaseFlowingFluid {
        public Source(Properties properties) { super(properties); }

        @Override
        public boolean isSource() { return true; }
    }

    /**
     * This stub keeps only three suppliers, while NeoForge's Properties also hold bucket, block,
     * tick rate and flow settings.
     */
    public static class Properties {
        private final Supplier<? extends FluidType> fluidType;
        private final Supplier<? extends Fluid> still;
        private final Supplier<? extends Fluid> flowing;

        public Properties(Supplier<? extends FluidType> fluidType, Supplier<? extends Fluid> still, Supplier<? extends Fluid> flowing) {
            this.fluidType = fluidType;
            this.still = still;
            this.flowing = flowing;
        }
    }
}
