/*
 * Holds at most one hung bag and a float fill level, and drips the bag's compound into nearby
 * players on the server. A ticker outside this class calls serverTick each tick; every
 * DRIP_INTERVAL calls, each player in range gets one DRIP_AMOUNT dose through PharmacologyEngine,
 * ingested with the syrup dose form. A full bag of 2 lasts roughly 40 drips. Every change to the
 * bag or fill level goes through sync(), and the client copy is rebuilt from the same tag that
 * saveAdditional writes, so the renderer can read fillFraction and bagColor.
 */
package com.belbetra.createbigpharma.content.iv;

import com.belbetra.createbigpharma.pharma.DoseForm;
import com.belbetra.createbigpharma.pharma.PharmacologyEngine;
import com.belbetra.createbigpharma.registry.PharmaComponents;
import com.belbetra.createbigpharma.registry.PharmaSounds;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

/**
 * The IV stand's brain: holds a hung bag carrying a
 * {@link PharmaComponents#COMPOUND} component and drips it into the
 * players standing near it.
 */
public class IVStandBlockEntity extends BlockEntity {

    /** How much one bag holds. */
    public static final float BAG_CAPACITY = 2f;
    /**
     * Also the cutoff for a spent bag: below this, drip refuses and clears the bag, and takeBag
     * gives nothing back.
     */
    private static final float DRIP_AMOUNT = 0.05f;
    /**
     * 40 ticks is two seconds at the normal 20 ticks per second.
     */
    private static final int DRIP_INTERVAL = 40;
    /**
     * Inflates the stand's own one-block box by 3 on every side, giving a 7x7x7 search area.
     */
    private static final double RANGE = 3;

    private ItemStack bag = ItemStack.EMPTY;
    private float remaining;
    /**
     * The timer is not written by saveAdditional, so a reloaded stand starts counting from zero.
     */
    private int dripTimer;

    public IVStandBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    /**
     * Refuses while a bag is already hung. Only one item is copied, so the caller must shrink its
     * own stack, and the fill level is reset to full capacity.
     */
    public boolean hangBag(ItemStack stack) {
        if (!bag.isEmpty()) return false;
        bag = stack.copyWithCount(1);
        remaining = BAG_CAPACITY;
        sync();
        return true;
    }

    /** Unhooks the bag: returns it unless it is nearly drained, in which case nothing comes back. */
    public ItemStack takeBag() {
        if (bag.isEmpty()) return ItemStack.EMPTY;
        // The strict comparison means a bag with exactly DRIP_AMOUNT or less left comes back as
        // nothing. For example, 0.04 remaining returns EMPTY.
        ItemStack out = remaining > DRIP_AMOUNT ? bag : ItemStack.EMPTY;
        bag = ItemStack.EMPTY;
        remaining = 0;
        sync();
        return out;
    }

    public boolean hasBag() { return !bag.isEmpty(); }

    public ItemStack bag() { return bag; }

    public float fillFraction() {
        // Clamped to the range 0 to 1. For example, 0.5 remaining gives 0.25.
        return Math.max(0, Math.min(1, remaining / BAG_CAPACITY));
    }

    public int bagColor() {
        Integer c = bag.get(PharmaComponents.COMPOUND_COLOR.get());
        // White is used when the bag has no colour component.
        return c != null ? c : 0xFFFFFF;
    }

    private void sync() {
        setChanged();
        // Flag 3 both notifies neighbours and sends the change to clients. Only the server side
        // sends it.
        if (level != null && !level.isClientSide) {
            level.sendBlockUpdated(worldPosition, getBlockState(), getBlockState(), 3);
        }
    }

    public void serverTick() {
        if (level == null || bag.isEmpty()) return;
        // The pre-increment makes the drip fire on the 40th call after each reset.
        if (++dripTimer < DRIP_INTERVAL) return;
        dripTimer = 0;

        AABB box = new AABB(worldPosition).inflate(RANGE);
        List<Player> patients = level.getEntitiesOfClass(Player.class, box);
        boolean dripped = false, wasHung = hasBag();
        for (Player p : patients) {
            // Players are served in the order getEntitiesOfClass returns them. Once the bag runs
            // dry, the rest of the round is skipped.
            if (!drip(p)) break; // bag's dry
            dripped = true;
        }
        if (dripped) level.playSound(null, worldPosition, PharmaSounds.IV_DRIP.get(), SoundSource.BLOCKS, 0.8f, 1f);
        if (wasHung) sync(); // fill level may have changed → renderer updates
    }

    /** Drips one tick of the bag into a player. false when there's nothing left to give. */
    public boolean drip(Player player) {
        ResourceLocation id = bag.get(PharmaComponents.COMPOUND.get());
        // When there is no compound component, or less than one dose is left, nothing changes and
        // false is returned.
        if (id == null || remaining < DRIP_AMOUNT) return false;
        // IV drips are dosed with the syrup dose form.
        PharmacologyEngine.ingest(player, id, DRIP_AMOUNT, DoseForm.SYRUP);
        remaining -= DRIP_AMOUNT;
        // Leftovers smaller than one dose are discarded, so hasBag turns false right after the
        // last full dose.
        if (remaining < DRIP_AMOUNT) { bag = ItemStack.EMPTY; remaining = 0; }
        return true;
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        // The key is left out for an empty bag; loadAdditional maps a missing key back to EMPTY,
        // so an empty stand round-trips.
        if (!bag.isEmpty()) tag.put("Bag", bag.save(registries));
        tag.putFloat("Remaining", remaining);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        bag = tag.contains("Bag") ? ItemStack.parseOptional(registries, tag.getCompound("Bag")) : ItemStack.EMPTY;
        remaining = tag.getFloat("Remaining");
    }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        CompoundTag tag = new CompoundTag();
        // The client receives the bag and fill level in the same form as the save, which keeps its
        // renderer in step with the server.
        saveAdditional(tag, registries);
        return tag;
    }

    @Override
    public Packet<ClientGamePacketListener> getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }
}
