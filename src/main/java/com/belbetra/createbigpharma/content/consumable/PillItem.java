package com.belbetra.createbigpharma.content.consumable;

/** Oral dose: swallowed. */
public class PillItem extends MedicationItem {
    public PillItem(Properties p) { super(p); }
    @Override protected String nameSuffix() { return "Pill"; }
    @Override protected com.belbetra.createbigpharma.pharma.DoseForm form() { return com.belbetra.createbigpharma.pharma.DoseForm.PILL; }
    @Override protected net.minecraft.world.item.UseAnim animation() { return net.minecraft.world.item.UseAnim.EAT; }
    @Override protected int useTicks() { return 20; }
}
