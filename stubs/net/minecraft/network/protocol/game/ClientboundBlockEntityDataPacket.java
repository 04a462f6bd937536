// Stand-in for Minecraft's ClientboundBlockEntityDataPacket: only what Create: Big Pharma calls. Not the real class.
package net.minecraft.network.protocol.game;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.level.block.entity.BlockEntity;

/** Carries a block entity's update tag. Nothing sends it in the stand-in. */
public record ClientboundBlockEntityDataPacket(BlockPos pos, CompoundTag tag) implements Packet<ClientGamePacketListener> {
    public static ClientboundBlockEntityDataPacket create(BlockEntity be) {
        // An entity with no level gets an empty tag here, unlike Minecraft, which throws.
        return new ClientboundBlockEntityDataPacket(be.getBlockPos(),
                be.getLevel() == null ? new CompoundTag() : be.getUpdateTag(be.getLevel().registryAccess()));
    }
}
