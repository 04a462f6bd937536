package com.belbetra.createbigpharma.content.consumable;

import com.belbetra.createbigpharma.pharma.DoseForm;
import com.belbetra.createbigpharma.registry.PharmaItems;
import com.belbetra.createbigpharma.registry.PharmaSounds;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;

/** A bottle of syrup: administers to yourself or adjacent entities, then becomes an empty bottle. */
public class SyrupItem extends MedicationItem {

    /**
     * A bottle of syrup using the syrup dose form.
     */
    public SyrupItem(Properties properties) {
        super(properties);
    }

    @Override
    protected String nameSuffix() {
        return "Syrup";
    }

    @Override
    protected DoseForm form() {
        return DoseForm.SYRUP;
    }

    @Override
    protected UseAnim animation() {
        return UseAnim.DRINK;
    }

    @Override
    protected int useTicks() {
        // 28 ticks is 1.4 seconds at 20 ticks per second, twice the syringe's jab.
        return 28; // a glug-glug
    }

    @Override
    protected SoundEvent consumeSound() {
        return PharmaSounds.SYRUP_GULP.get();
    }

    @Override
    protected ItemStack container() {
        // A new stack on every call, so no two uses share one container stack.
        return new ItemStack(PharmaItems.SYRUP_BOTTLE.get());
    }

    @Override
    protected boolean administersToOthers() {
        return true; // a spoon or squirt to a parched mouth
    }
}
