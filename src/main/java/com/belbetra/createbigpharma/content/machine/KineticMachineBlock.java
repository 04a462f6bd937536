package com.belbetra.createbigpharma.content.machine;

import com.simibubi.create.content.kinetics.base.HorizontalKineticBlock;
import com.simibubi.create.foundation.block.IBE;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Base of the ten pharma machine blocks: a Create kinetic block with a horizontal facing.
 * The front faces the player; the shaft runs through the machine from side to side, so a
 * machine in its default (north-facing) state takes rotation along the X axis.
 */
public abstract class KineticMachineBlock extends HorizontalKineticBlock implements IBE<KineticMachineBlockEntity> {

    public KineticMachineBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    /** Which machine this block is; its block entity reads it to pick recipes and visuals. */
    public abstract PharmaMachine machine();

    @Override
    public Class<KineticMachineBlockEntity> getBlockEntityClass() {
        return KineticMachineBlockEntity.class;
    }

    @Override
    public Direction.Axis getRotationAxis(BlockState state) {
        // The shaft runs perpendicular to the facing. Clockwise of north is east, so north or
        // south facing turns on X, and east or west facing turns on Z.
        return state.getValue(HORIZONTAL_FACING).getClockWise().getAxis();
    }

    @Override
    public boolean hasShaftTowards(LevelReader world, BlockPos pos, BlockState state, Direction face) {
        // Shafts connect only on the two side faces along that axis, never on the front or back.
        return face.getAxis() == getRotationAxis(state);
    }
}
