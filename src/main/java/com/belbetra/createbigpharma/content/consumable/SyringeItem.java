/*
 * Fills in the hooks of MedicationItem with fixed injection settings: the injection dose form, a
 * bow-style use animation lasting 14 ticks, the syringe-inject sound, and an empty syringe as the
 * container left behind. MedicationItem decides how these answers are combined into the use cycle.
 */
package com.belbetra.createbigpharma.content.consumable;

import com.belbetra.createbigpharma.pharma.DoseForm;
import com.belbetra.createbigpharma.registry.PharmaItems;
import com.belbetra.createbigpharma.registry.PharmaSounds;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;

/**
 * A filled syringe: administers to yourself or adjacent entities, then becomes an empty syringe.
 */
public class SyringeItem extends MedicationItem {

    public SyringeItem(Properties properties) {
        super(properties);
    }

    @Override
    protected String nameSuffix() {
        return "Syringe";
    }

    @Override
    protected DoseForm form() {
        return DoseForm.INJECTION;
    }

    @Override
    protected UseAnim animation() {
        return UseAnim.BOW;
    }

    @Override
    protected int useTicks() {
        return 14; // quick jab
    }

    @Override
    protected SoundEvent consumeSound() {
        return PharmaSounds.SYRINGE_INJECT.get();
    }

    @Override
    protected ItemStack container() {
        // A new stack is built on every call, so each use gets its own container stack and never
        // shares one with an earlier use.
        return new ItemStack(PharmaItems.EMPTY_SYRINGE.get());
    }

    @Override
    protected boolean administersToOthers() {
        return true; // you can jab someone with a syringe
    }
}
