package com.belbetra.createbigpharma.content.consumable;

import com.belbetra.createbigpharma.registry.PharmaSounds;

/**
 * Transdermal patch: held to the skin during use to apply the compound.
 */
public class PatchItem extends MedicationItem {
    public PatchItem(Properties p) { super(p); }
    @Override protected String nameSuffix() { return "Patch"; }
    @Override protected com.belbetra.createbigpharma.pharma.DoseForm form() { return com.belbetra.createbigpharma.pharma.DoseForm.PATCH; }
    @Override protected net.minecraft.world.item.UseAnim animation() { return net.minecraft.world.item.UseAnim.BOW; }
    @Override protected int useTicks() { return 20; }
    @Override protected net.minecraft.sounds.SoundEvent consumeSound() { return PharmaSounds.PATCH_APPLY.get(); }
}
