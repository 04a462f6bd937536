/*
 * Sets up MedicationItem as a swallowed pill: a 20-tick use with the eat animation, the pill dose
 * form, and the inherited swallow sound, with no container left behind.
 */
package com.belbetra.createbigpharma.content.consumable;

import com.belbetra.createbigpharma.pharma.DoseForm;

import net.minecraft.world.item.UseAnim;

/** Oral dose: swallowed. */
public class PillItem extends MedicationItem {
    public PillItem(Properties p) { super(p); }
    @Override protected String nameSuffix() { return "Pill"; }
    @Override protected DoseForm form() { return DoseForm.PILL; }
    @Override protected UseAnim animation() { return UseAnim.EAT; }
    @Override protected int useTicks() { return 20; }
}
