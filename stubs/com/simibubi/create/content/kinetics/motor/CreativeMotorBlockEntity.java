// Stand-in for Create's CreativeMotorBlockEntity: only what Create: Big Pharma calls. Not the real class.
package com.simibubi.create.content.kinetics.motor;

import com.simibubi.create.content.kinetics.base.IRotate;
import com.simibubi.create.content.kinetics.base.KineticBlockEntity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Generator: each server tick it walks the line of blocks in front of it (along FACING) while each block is an
 * IRotate on the same axis with a shaft towards the previous one, and drives every kinetic block entity met
 * at the motor's speed. Network stress = sum(impact x |speed|) against capacity = motor capacity x |speed|.
 */
public class CreativeMotorBlockEntity extends KineticBlockEntity {
    public static final int DEFAULT_SPEED = 16;
    public static final int MAX_SPEED = 256;
    public static final int MAX_CHAIN = 128;
    private int generatedSpeed = DEFAULT_SPEED;

    public CreativeMotorBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    /** The speed setting (rpm, -256..256) a player would pick with the scroll value; 0 stops the line. */
    public void setGeneratedSpeed(int rpm) {
        generatedSpeed = Math.max(-MAX_SPEED, Math.min(MAX_SPEED, rpm));
        setChanged();
    }

    public float getGeneratedSpeed() {
        return convertToDirection(generatedSpeed, getBlockState().getValue(CreativeMotorBlock.FACING));
    }

    @Override
    public void tick() {
        super.tick();
        if (level == null || level.isClientSide) return;
        Direction facing = getBlockState().getValue(CreativeMotorBlock.FACING);
        List<KineticBlockEntity> members = new ArrayList<>();
        members.add(this);
        BlockPos pos = worldPosition;
        // Only a straight line along FACING is driven here. Create's network also carries rotation
        // through gears, belts and other connections.
        for (int i = 0; i < MAX_CHAIN; i++) {
            pos = pos.relative(facing);
            BlockState state = level.getBlockState(pos);
            if (!(state.getBlock() instanceof IRotate rot) || rot.getRotationAxis(state) != facing.getAxis()
                    || !rot.hasShaftTowards(level, pos, state, facing.getOpposite())) break;
            if (level.getBlockEntity(pos) instanceof KineticBlockEntity k) members.add(k);
            if (!rot.hasShaftTowards(level, pos, state, facing)) break;
        }
        float speed = getGeneratedSpeed();
        float abs = Math.abs(speed);
        float capacity = calculateAddedStressCapacity() * abs;
        float stress = 0;
        for (KineticBlockEntity k : members) stress += k.calculateStressApplied() * abs;
        boolean over = stress > capacity;
        for (KineticBlockEntity k : members) k.applyDrive(worldPosition, speed, capacity, stress, over);
    }

    @Override
    protected void write(CompoundTag tag, HolderLookup.Provider registries, boolean clientPacket) {
        super.write(tag, registries, clientPacket);
        tag.putInt("GeneratedSpeed", generatedSpeed);
    }

    @Override
    protected void read(CompoundTag tag, HolderLookup.Provider registries, boolean clientPacket) {
        super.read(tag, registries, clientPacket);
        if (tag.contains("GeneratedSpeed")) generatedSpeed = tag.getInt("GeneratedSpeed");
    }
}
