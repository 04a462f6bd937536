package com.belbetra.createbigpharma.content.machine;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeInput;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.items.IItemHandler;

/**
 * Recipe input for kinetic machines: exposes the machine's input slots and its
 * input tank. Slot layout doesn't matter — each ingredient takes the first unused
 * input slot whose stack it matches that leaves a slot for the ones after it.
 */
public record PharmaRecipeInput(PharmaMachine machine, List<ItemStack> items, FluidStack fluid) implements RecipeInput {

    public static PharmaRecipeInput of(PharmaMachine machine, IItemHandler inputs, FluidStack fluid) {
        List<ItemStack> stacks = new ArrayList<>();
        // Empty slots are kept too, so list indices match handler slot indices.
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
        // No ingredients matches anything, including all-empty slots.
        if (ingredients.isEmpty()) return true;
        int[] unused = new int[items.size()];
        // Each slot serves at most one ingredient, whatever its stack count.
        Arrays.fill(unused, 1);
        // Nothing is preferred, so the second pass tries every stack. Example: ingredients [A or
        // B, A] with slots [A, B]. The first ingredient takes A, the second then fails, so the
        // first moves to B and the second gets A.
        return claim(ingredients, 0, unused, items, stack -> false);
    }

    /**
     * Takes one of {@code counts[i]} from a matching stack for each ingredient from {@code from}
     * on, trying preferred stacks before the others. An earlier ingredient gives up its stack
     * when a later one would otherwise find none.
     */
    static boolean claim(List<Ingredient> ingredients, int from, int[] counts, List<ItemStack> stacks,
                         Predicate<ItemStack> preferred) {
        if (from == ingredients.size()) return true;
        // Pass 0 tries preferred stacks and pass 1 tries the rest; each stack is tried in exactly
        // one pass.
        for (int pass = 0; pass < 2; pass++) {
            for (int i = 0; i < counts.length; i++) {
                ItemStack stack = stacks.get(i);
                if (counts[i] > 0 && !stack.isEmpty() && ingredients.get(from).test(stack)
                        && preferred.test(stack) == (pass == 0)) {
                    counts[i]--;
                    if (claim(ingredients, from + 1, counts, stacks, preferred)) return true;
                    // Gives the slot back before trying the next, so a failed branch leaves counts
                    // unchanged.
                    counts[i]++;
                }
            }
        }
        return false;
    }

    /** True when there is nothing to process at all — the machine may sit idle. */
    public boolean isEmpty() {
        // Any fluid in the tank counts as something to process.
        if (!fluid.isEmpty()) return false;
        return items.stream().allMatch(ItemStack::isEmpty);
    }
}
