// Stand-in for Create's ArmInteractionPoint: only what Create: Big Pharma calls. Not the real class.
package com.simibubi.create.content.kinetics.mechanicalArm;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.items.IItemHandler;

/** A block the arm moves items to/from, through the block's item capability on the interaction side. */
public class ArmInteractionPoint {
    protected final ArmInteractionPointType type;
    protected Level level;
    protected final BlockPos pos;
    protected BlockState state;

    public ArmInteractionPoint(ArmInteractionPointType type, Level level, BlockPos pos, BlockState state) {
        this.type = type;
        this.level = level;
        this.pos = pos;
        this.state = state;
    }

    /** Creates the point for a block from the registered types, or null if none claims it. */
    public static ArmInteractionPoint create(Level level, BlockPos pos, BlockState state) {
        ArmInteractionPointType type = ArmInteractionPointType.getPrimaryType(level, pos, state);
        return type == null ? null : type.createPoint(level, pos, state);
    }

    public ArmInteractionPointType getType() { return type; }

    public Level getLevel() { return level; }


    protected Direction getInteractionDirection() {
        return Direction.DOWN;
    }

    protected Vec3 getInteractionPositionVector() {
        return Vec3.atCenterOf(pos);
    }



    protected IItemHandler getHandler() {
        return level.getCapability(Capabilities.ItemHandler.BLOCK, pos, getInteractionDirection());
    }

    public int getSlotCount() {
        IItemHandler h = getHandler();
        return h == null ? 0 : h.getSlots();
    }

    /** Inserts into the first slots that take it; returns what did not fit. */
    public ItemStack insert(ItemStack stack, boolean simulate) {
        IItemHandler h = getHandler();
        if (h == null) return stack;
        for (int i = 0; i < h.getSlots() && !stack.isEmpty(); i++) stack = h.insertItem(i, stack, simulate);
        return stack;
    }

    public ItemStack extract(int slot, int amount, boolean simulate) {
        IItemHandler h = getHandler();
        return h == null ? ItemStack.EMPTY : h.extractItem(slot, amount, simulate);
    }

    /** Extracts up to a stack from the first slot that gives something. */
    public ItemStack extract(boolean simulate) {
        for (int i = 0; i < getSlotCount(); i++) {
            ItemStack s = extract(i, 64, simulate);
            if (!s.isEmpty()) return s;
        }
        return ItemStack.EMPTY;
    }
}
