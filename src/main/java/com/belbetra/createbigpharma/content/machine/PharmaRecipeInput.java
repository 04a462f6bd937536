package com.belbetra.createbigpharma.content.machine;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeInput;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.items.IItemHandler;

/**
 * Recipe input for kinetic machines: exposes the machine's input slots and its
 * input tank. Slot layout doesn't matter — each ingredient takes the first unused
 * input slot whose stack it matches.
 */
public record PharmaRecipeInput(PharmaMachine machine, List<ItemStack> items, FluidStack fluid) implements RecipeInput {

    public static PharmaRecipeInput of(PharmaMachine machine, IItemHandler inputs, FluidStack fluid) {
        List<ItemStack> stacks = new ArrayList<>();
        for (int i = 0; i < inputs.getSlots(); i++) stacks.add(inputs.getStackInSlot(i));
        return new PharmaRecipeInput(machine, stacks, fluid);
    }

    @Override
    public ItemStack getItem(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    /** True when every ingredient can be matched to a distinct input slot stack. */
    public boolean matchesItems(List<Ingredient> ingredients) {
        if (ingredients.isEmpty()) return true;
        boolean[] used = new boolean[items.size()];
        for (Ingredient ingredient : ingredients) {
            int match = -1;
            for (int i = 0; i < items.size(); i++) {
                if (!used[i] && !items.get(i).isEmpty() && ingredient.test(items.get(i))) {
                    match = i;
                    break;
                }
            }
            if (match < 0) return false;
            used[match] = true;
        }
        return true;
    }

    /** True when there is nothing to process at all — the machine may sit idle. */
    public boolean isEmpty() {
        if (!fluid.isEmpty()) return false;
        return items.stream().allMatch(ItemStack::isEmpty);
    }
}
