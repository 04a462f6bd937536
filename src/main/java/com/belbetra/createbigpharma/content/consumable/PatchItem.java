/*
 * Sets up MedicationItem as a transdermal patch. Use lasts 20 ticks with the bow-draw animation,
 * the patch dose form is passed to the engine, and the patch-apply sound replaces the default
 * swallow sound.
 */
package com.belbetra.createbigpharma.content.consumable;

import com.belbetra.createbigpharma.pharma.DoseForm;
import com.belbetra.createbigpharma.registry.PharmaSounds;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.UseAnim;

/**
 * Transdermal patch: held to the skin during use to apply the compound.
 */
public class PatchItem extends MedicationItem {
    public PatchItem(Properties p) { super(p); }
    @Override protected String nameSuffix() { return "Patch"; }
    @Override protected DoseForm form() { return DoseForm.PATCH; }
    @Override protected UseAnim animation() { return UseAnim.BOW; }
    @Override protected int useTicks() { return 20; }
    @Override protected SoundEvent consumeSound() { return PharmaSounds.PATCH_APPLY.get(); }
}
