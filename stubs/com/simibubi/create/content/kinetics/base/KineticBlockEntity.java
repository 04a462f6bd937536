// Stand-in for Create's KineticBlockEntity: only what Create: Big Pharma calls. Not the real class.
package com.simibubi.create.content.kinetics.base;

import com.simibubi.create.api.equipment.goggles.IHaveGoggleInformation;
import com.simibubi.create.api.stress.BlockStressValues;
import com.simibubi.create.foundation.blockEntity.SmartBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

/**
 * A block entity turned by a kinetic network. A generator (the creative motor) drives it each tick through
 * {@link #applyDrive}; when no generator has driven it for more than a tick it stops. Overstressed when the
 * network's stress (sum of impact x |speed|) exceeds its capacity (generator capacity x |speed|).
 */
public class KineticBlockEntity extends SmartBlockEntity implements IHaveGoggleInformation {
    protected float speed;
    protected float capacity;
    protected float stress;
    protected boolean overStressed;
    protected BlockPos source;
    private long lastDriven = Long.MIN_VALUE;

    public KineticBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    @Override
    public void tick() {
        super.tick();
        if (level == null || level.isClientSide || source == null) return;
        if (lastDriven == Long.MIN_VALUE) lastDriven = level.getGameTime(); // just loaded: wait for the generator
        else if (level.getGameTime() - lastDriven > 1) detachKinetics();
    }

    /** Effective speed in rpm: 0 while overstressed. */
    public float getSpeed() {
        return overStressed ? 0 : getTheoreticalSpeed();
    }

    public float getTheoreticalSpeed() {
        return speed;
    }

    public boolean isOverStressed() {
        return overStressed;
    }

    /** Stress impact of this block per rpm. */
    public float calculateStressApplied() {
        return (float) BlockStressValues.getImpact(getBlockState().getBlock());
    }

    /** Stress capacity this block adds per rpm (generators). */
    public float calculateAddedStressCapacity() {
        return (float) BlockStressValues.getCapacity(getBlockState().getBlock());
    }

    /** Called by a generator every tick for each member of its network. */
    public void applyDrive(BlockPos from, float newSpeed, float networkCapacity, float networkStress, boolean over) {
        float prev = getSpeed();
        boolean wasOver = overStressed;
        source = from;
        lastDriven = level == null ? 0 : level.getGameTime();
        speed = newSpeed;
        capacity = networkCapacity;
        stress = networkStress;
        overStressed = over;
        if (wasOver != over) sendData();
        changed(prev);
    }

    /** Leaves the network: stops. */
    public void detachKinetics() {
        float prev = getSpeed();
        source = null;
        speed = 0;
        capacity = 0;
        stress = 0;
        overStressed = false;
        changed(prev);
    }

    private void changed(float prev) {
        if (prev != getSpeed()) {
            onSpeedChanged(prev);
            setChanged();
            sendData();
        }
    }

    public void onSpeedChanged(float previousSpeed) {}

    /** Speed along the axis of a direction: negative for directions pointing the negative way. */
    public static float convertToDirection(float axisSpeed, Direction d) {
        return d.getAxisDirection() == Direction.AxisDirection.POSITIVE ? axisSpeed : -axisSpeed;
    }

    @Override
    protected void write(CompoundTag tag, HolderLookup.Provider registries, boolean clientPacket) {
        super.write(tag, registries, clientPacket);
        tag.putFloat("Speed", speed);
        tag.putFloat("Stress", stress);
        tag.putFloat("Capacity", capacity);
        tag.putBoolean("Overstressed", overStressed);
        if (source != null) {
            CompoundTag s = new CompoundTag();
            s.putInt("X", source.getX());
            s.putInt("Y", source.getY());
            s.putInt("Z", source.getZ());
            tag.put("Source", s);
        }
    }

    @Override
    protected void read(CompoundTag tag, HolderLookup.Provider registries, boolean clientPacket) {
        super.read(tag, registries, clientPacket);
        speed = tag.getFloat("Speed");
        stress = tag.getFloat("Stress");
        capacity = tag.getFloat("Capacity");
        overStressed = tag.getBoolean("Overstressed");
        if (tag.contains("Source")) {
            CompoundTag s = tag.getCompound("Source");
            source = new BlockPos(s.getInt("X"), s.getInt("Y"), s.getInt("Z"));
            lastDriven = Long.MIN_VALUE;
        } else {
            source = null;
        }
    }
}
