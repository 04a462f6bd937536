// Stand-in for Create's ArmInteractionPointType: only what Create: Big Pharma calls. Not the real class.
package com.simibubi.create.content.kinetics.mechanicalArm;

import com.simibubi.create.api.registry.CreateBuiltInRegistries;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/** A kind of block the mechanical arm can target; registered in CreateRegistries.ARM_INTERACTION_POINT_TYPE. */
public abstract class ArmInteractionPointType {
    public abstract boolean canCreatePoint(Level level, BlockPos pos, BlockState state);

    public abstract ArmInteractionPoint createPoint(Level level, BlockPos pos, BlockState state);

    public int getPriority() {
        return 0;
    }

    /** What the arm asks when a player selects a block: the registered type of highest priority that claims it. */
    public static ArmInteractionPointType getPrimaryType(Level level, BlockPos pos, BlockState state) {
        ArmInteractionPointType best = null;
        for (ArmInteractionPointType type : CreateBuiltInRegistries.ARM_INTERACTION_POINT_TYPE) {
            if ((best == null || type.getPriority() > best.getPriority()) && type.canCreatePoint(level, pos, state)) {
                best = type;
            }
        }
        return best;
    }
}
