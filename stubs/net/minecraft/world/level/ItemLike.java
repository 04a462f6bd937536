// Stand-in for Minecraft's ItemLike: only what Create: Big Pharma calls. Not the real class.
package net.minecraft.world.level;

import net.minecraft.world.item.Item;

public interface ItemLike {
    Item asItem();
}
