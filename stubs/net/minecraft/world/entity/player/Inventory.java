// Stand-in for Minecraft's player Inventory: only what Create: Big Pharma calls. Not the real class.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.world.item.ItemStack;

/** 36 main slots (0-8 hotbar), 4 armour slots (36-39, feet first), offhand (40). */
public class Inventory {
    public static final int INVENTORY_SIZE = 36;
    public final List<ItemStack> items = filled(INVENTORY_SIZE);
    public final List<ItemStack> armor = filled(4);
    public final List<ItemStack> offhand = filled(1);
    public int selected;
    public final Player player;

    public Inventory(Player player) { this.player = player; }

    private static List<ItemStack> filled(int size) {
        List<ItemStack> list = new ArrayList<>(size);
        for (int i = 0; i < size; i++) list.add(ItemStack.EMPTY);
        return list;
    }

    private List<ItemStack> compartment(int slot) { return slot < 36 ? items : slot < 40 ? armor : offhand; }
    private int local(int slot) { return slot < 36 ? slot : slot < 40 ? slot - 36 : 0; }

    public int getContainerSize() { return 41; }
    public ItemStack getItem(int slot) { return slot < 0 || slot > 40 ? ItemStack.EMPTY : compartment(slot).get(local(slot)); }
    /**
     * A slot past 40 writes into the offhand here, where Minecraft's setItem ignores it.
     */
    public void setItem(int slot, ItemStack stack) { compartment(slot).set(local(slot), stack); }
    public ItemStack getSelected() { return items.get(selected); }

    public boolean isEmpty() {
        for (int i = 0; i < getContainerSize(); i++) if (!getItem(i).isEmpty()) return false;
        return true;
    }

    public boolean hasAnyMatching(Predicate<ItemStack> predicate) {
        for (int i = 0; i < getContainerSize(); i++) if (predicate.test(getItem(i))) return true;
        return false;
    }

    /** Merges into matching stacks, then empty main slots; true if any of it went in (creative keeps all). */
    public boolean add(ItemStack stack) {
        if (stack.isEmpty()) return false;
        int before = stack.getCount();
        // Merging walks main slots 0 to 35 in order and never the offhand, while Minecraft first
        // tries the selected slot and then the offhand.
        for (int pass = 0; pass < 2 && !stack.isEmpty(); pass++) {
            for (int i = 0; i < INVENTORY_SIZE && !stack.isEmpty(); i++) {
                ItemStack slot = items.get(i);
                if (pass == 0 && !slot.isEmpty() && ItemStack.isSameItemSameComponents(slot, stack)
                        && slot.getCount() < slot.getMaxStackSize()) {
                    int move = Math.min(stack.getCount(), slot.getMaxStackSize() - slot.getCount());
                    slot.grow(move);
                    stack.shrink(move);
                } else if (pass == 1 && slot.isEmpty()) {
                    int move = Math.min(stack.getCount(), stack.getMaxStackSize());
                    items.set(i, stack.copyWithCount(move));
                    stack.shrink(move);
                }
            }
        }
        if (player.getAbilities().instabuild && stack.getCount() == before) {
            stack.setCount(0);
            return true;
        }
        return stack.getCount() < before;
    }

    /** Each held stack's inventoryTick, as the player ticks. */
    public void tick() {
        for (int i = 0; i < getContainerSize(); i++) {
            ItemStack stack = getItem(i);
            if (!stack.isEmpty()) stack.inventoryTick(player.level(), player, local(i), i == selected);
        }
    }
}
