package com.belbetra.createbigpharma.pharma.effect;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;

/**
 * Removes the listed effects from the entity, repeatedly for as long as it lasts.
 */
public class CleansingEffect extends MobEffect {

    private final List<Holder<MobEffect>> cleanses;

    public CleansingEffect(int color, List<Holder<MobEffect>> cleanses) {
        super(MobEffectCategory.BENEFICIAL, color);
        this.cleanses = cleanses;
    }

    @Override
    public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
        // Duration counts down, so this fires every 20 ticks while the effect is active.
        return duration % 20 == 0; // re-strip once a second
    }

    @Override
    public boolean applyEffectTick(LivingEntity entity, int amplifier) {
        // Effects in the list that the entity doesn't have are skipped. An empty list makes this
        // effect do nothing.
        for (Holder<MobEffect> effect : cleanses) {
            entity.removeEffect(effect);
        }
        // Returning true keeps the effect running after each strip.
        return true;
    }
}
