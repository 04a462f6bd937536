// Stand-in for NeoForge's IItemHandlerModifiable: only what Create: Big Pharma calls. Not the real class.
package net.neoforged.neoforge.items;

import net.minecraft.world.item.ItemStack;

public interface IItemHandlerModifiable extends IItemHandler {
    void setStackInSlot(int slot, ItemStack stack);
}
