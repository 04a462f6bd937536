// Stand-in for Create's BlockEntityBehaviour: only what Create: Big Pharma calls. Not the real class.
package com.simibubi.create.foundation.blockEntity.behaviour;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;

/** A piece of logic attached to a SmartBlockEntity; ticked and saved with it. */
public abstract class BlockEntityBehaviour {
    public void initialize() {}

    public void tick() {}

    public void lazyTick() {}

    public void write(CompoundTag tag, HolderLookup.Provider registries, boolean clientPacket) {}

    public void read(CompoundTag tag, HolderLookup.Provider registries, boolean clientPacket) {}
}
