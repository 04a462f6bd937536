/*
 * Grinds a full set of Fragments into Failed Sludge when a spinning chamber has nothing to cook.
 * Each server tick runs the parent's normal processing first and compares output counts before and
 * after. Only when nothing was produced and requiredProgress() is zero does failureProgress
 * advance. Reaching FAILURE_DURATION calls botch(), which spends the inputs and fluid and stores
 * one sludge.
 */
package com.belbetra.createbigpharma.content.machine;

import com.belbetra.createbigpharma.registry.PharmaItems;
import com.belbetra.createbigpharma.registry.PharmaSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;

/**
 * Synthesis Chamber failure state. When three Fragments and enough Solvent are loaded but no recipe is in
 * progress, turning the chamber slowly grinds them into Failed Sludge instead of a product.
 */
public class SynthesisChamberBlockEntity extends KineticMachineBlockEntity {
    private static final int FAILURE_DURATION = 200;
    private static final int FAILURE_SOLVENT_COST = 250;
    /**
     * Ticks of failure progress toward FAILURE_DURATION. It is reset to zero whenever the parent
     * produces output or the failure conditions stop holding, so an interrupted grind starts over.
     */
    private int failureProgress;

    public SynthesisChamberBlockEntity(final BlockEntityType<?> type, final BlockPos pos, final BlockState state) {
        super(type, pos, state);
    }

    @Override
    public void serverTick(final float absSpeed, final boolean overStressed) {
        // Sum of output counts taken before the parent ticks; a rise afterwards means a real
        // product was made.
        final int before = countOutputs();
        super.serverTick(absSpeed, overStressed);
        if (countOutputs() > before) {
            this.failureProgress = 0;
            return; // it cooked this tick
        }
        if (absSpeed >= 1.0F && !overStressed && requiredProgress() == 0 && isBotchedSetup()) {
            // Faster shafts grind faster. At absSpeed 64 this adds 2 per tick (200 in 100 ticks),
            // at 100 it adds round(3.125)=3, and anything under 48 adds the minimum of 1.
            this.failureProgress += Math.max(1, Math.round(absSpeed / 32.0F));
            if (this.failureProgress >= FAILURE_DURATION) {
                this.failureProgress = 0;
                botch();
            }
            setChanged();
        } else {
            this.failureProgress = 0;
        }
    }

    /** Three Fragment slots filled, enough Solvent in the tank, and room for the sludge in the first output slot. */
    private boolean isBotchedSetup() {
        for (int i = 0; i < INPUT_SLOTS; i++) {
            final ItemStack fragment = inputItems().getStackInSlot(i);
            if (fragment.isEmpty() || !isFragment(fragment)) {
                return false;
            }
        }
        // The simulated insert into output slot 0 must leave nothing over, so botch() later has
        // room for the sludge.
        return inputTank().getFluidAmount() >= FAILURE_SOLVENT_COST
                && outputItems().insertItem(0, new ItemStack(PharmaItems.FAILED_SLUDGE.get()), true).isEmpty();
    }

    /**
     * An item counts as a Fragment only if its registry id is in the createbigpharma namespace and
     * its path is a key of PharmaItems.FRAGMENTS.
     */
    private static boolean isFragment(final ItemStack stack) {
        final ResourceLocation id = BuiltInRegistries.ITEM.getKey(stack.getItem());
        return id.getNamespace().equals("createbigpharma") && PharmaItems.FRAGMENTS.containsKey(id.getPath());
    }

    private void botch() {
        for (int i = 0; i < INPUT_SLOTS; i++) {
            inputItems().getStackInSlot(i).shrink(1);
        }
        inputTank().drain(FAILURE_SOLVENT_COST, IFluidHandler.FluidAction.EXECUTE);
        insertOutput(new ItemStack(PharmaItems.FAILED_SLUDGE.get()));
        if (level != null) {
            level.playSound(null, worldPosition, PharmaSounds.SYNTHESIS_FAIL.get(), SoundSource.BLOCKS, 1.0F, 1.0F);
        }
    }

    /**
     * Offers the stack to each output slot in order, passes on whatever a slot rejects, and stops
     * once nothing remains.
     */
    private void insertOutput(final ItemStack stack) {
        ItemStack remainder = stack;
        for (int i = 0; i < OUTPUT_SLOTS && !remainder.isEmpty(); i++) {
            remainder = outputItems().insertItem(i, remainder, false);
        }
    }

    private int countOutputs() {
        int total = 0;
        for (int i = 0; i < OUTPUT_SLOTS; i++) {
            total += outputItems().getStackInSlot(i).getCount();
        }
        return total;
    }
}
