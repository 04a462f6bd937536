// Stand-in for Registrate's ItemEntry: only what Create: Big Pharma calls. Not the real class.
package com.tterrag.registrate.util.entry;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;

public class ItemEntry<T extends Item> extends ItemProviderEntry<Item, T> {
    public ItemEntry(ResourceKey<Item> key) { super(key); }
}
