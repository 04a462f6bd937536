// Stand-in for Registrate's BlockEntry: only what Create: Big Pharma calls. Not the real class.
package com.tterrag.registrate.util.entry;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.Block;

public class BlockEntry<T extends Block> extends ItemProviderEntry<Block, T> {
    public BlockEntry(ResourceKey<Block> key) { super(key); }
}
