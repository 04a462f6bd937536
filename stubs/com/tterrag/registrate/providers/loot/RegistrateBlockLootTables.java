// Stand-in for Registrate's RegistrateBlockLootTables: only what Create: Big Pharma calls. Not the real class.
package com.tterrag.registrate.providers.loot;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

/** Loot datagen is not run here: the calls are accepted and ignored. */
public class RegistrateBlockLootTables {
    /** An ore drop: the item, or the block itself with silk touch. */
    public record OreDrop(Block block, Item item) {}

    /** Leaves that drop themselves with shears or silk touch, else the sapling at these chances (and sticks). */
    public record LeavesDrop(Block leaves, Block sapling, float... chances) {}

    public OreDrop createOreDrop(Block block, Item item) { return new OreDrop(block, item); }

    public LeavesDrop createLeavesDrops(Block leaves, Block sapling, float... chances) { return new LeavesDrop(leaves, sapling, chances); }

    public void add(Block block, OreDrop table) {}

    public void add(Block block, LeavesDrop table) {}
}
