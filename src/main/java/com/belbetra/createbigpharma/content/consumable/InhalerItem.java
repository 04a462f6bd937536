/*
 * Makes the inhaler a medication whose finished use gives a half-strength dose and counts down
 * puffs on one stack. MedicationItem drives the use time, animation and sound through the
 * overridden hooks. finishUsingItem replaces the base version so the stack is kept and its DOSES
 * lowered rather than shrunk. When the count runs out, an empty inhaler item is returned in its
 * place.
 */
package com.belbetra.createbigpharma.content.consumable;

import com.belbetra.createbigpharma.pharma.DoseForm;
import com.belbetra.createbigpharma.pharma.PharmacologyEngine;
import com.belbetra.createbigpharma.registry.PharmaComponents;
import com.belbetra.createbigpharma.registry.PharmaItems;
import com.belbetra.createbigpharma.registry.PharmaSounds;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

/**
 * Holds {@link #CHARGES} puffs by default. Each use delivers a single half-strength puff,
 * decrementing DOSES until it's spent, then turns into an empty inhaler.
 */
public class InhalerItem extends MedicationItem {

    /**
     * Puff count assumed when a stack has no DOSES; both finishUsingItem and the tooltip fall back
     * to it.
     */
    public static final int CHARGES = 4;

    public InhalerItem(Properties p) { super(p); }

    @Override protected String nameSuffix() { return "Inhaler"; }
    @Override protected DoseForm form() { return DoseForm.INHALER; }
    @Override protected UseAnim animation() { return UseAnim.TOOT_HORN; }
    @Override protected int useTicks() { return 12; }
    @Override protected SoundEvent consumeSound() { return PharmaSounds.INHALER_PUFF.get(); }

    @Override
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
        if (entity instanceof ServerPlayer player) {
            ResourceLocation compound = stack.get(PharmaComponents.COMPOUND.get());
            if (compound != null) {
                // Passes strength 0.5 with the inhaler form, using the shorter ingest call without
                // the base class's coating and extended-release multipliers.
                PharmacologyEngine.ingest(player, compound, 0.5f, form());
                level.playSound(null, player.blockPosition(), consumeSound(), SoundSource.PLAYERS, 0.8f, 1.4f);
            }
            // Creative players keep their puffs; everyone else spends one, even if the stack has
            // no compound.
            if (!player.getAbilities().instabuild) {
                // A fresh inhaler without DOSES stores 4 - 1 = 3. At DOSES 1 the result is 0, and
                // the returned empty inhaler replaces the held stack.
                int remaining = stack.getOrDefault(PharmaComponents.DOSES.get(), CHARGES) - 1;
                if (remaining <= 0) return new ItemStack(PharmaItems.EMPTY_INHALER.get());
                stack.set(PharmaComponents.DOSES.get(), remaining);
            }
        }
        return stack;
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        // Uses the same CHARGES default as finishUsingItem, so a fresh inhaler reads "4 puffs
        // left".
        int remaining = stack.getOrDefault(PharmaComponents.DOSES.get(), CHARGES);
        tooltip.add(Component.literal(remaining + (remaining == 1 ? " puff left" : " puffs left"))
                .withStyle(ChatFormatting.GRAY));
        super.appendHoverText(stack, context, tooltip, flag);
    }
}
