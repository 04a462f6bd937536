package com.belbetra.createbigpharma.pharma.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;

/**
 * Deals periodic magic damage, harder and more often at higher amplifiers. Below
 * amplifier 2 it leaves the victim at 1 HP instead of killing.
 */
public class OrganStrainEffect extends MobEffect {

    public OrganStrainEffect() {
        super(MobEffectCategory.HARMFUL, 0x8A3B2E);
    }

    @Override
    public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
        // Amplifier 0 gives 15 ticks. From amplifier 2 up the interval stays at the 3-tick floor.
        int interval = Math.max(3, 15 >> amplifier); // amplifier 1 (moderate): 7 ticks, 2 (severe): 3
        return duration % interval == 0;
    }

    @Override
    public boolean applyEffectTick(LivingEntity entity, int amplifier) {
        // Amplifier 0 deals 3, amplifier 1 deals 4.5, and amplifier 2 deals 6.
        float damage = 3f + amplifier * 1.5f;
        // never kill outright from strain alone
        if (amplifier < 2) {
            // At 1 HP or less the hit is skipped, but the effect stays on.
            if (entity.getHealth() <= 1f) {
                return true;
            }
            // Example: 4.5 damage at 3 HP is cut to 2, which leaves 1 HP.
            damage = Math.min(damage, entity.getHealth() - 1f);
        }
        entity.hurt(entity.damageSources().magic(), damage);
        return true;
    }
}
