package com.belbetra.createbigpharma.pharma.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

/**
 * An effect with no custom tick behaviour; it acts only through its category,
 * amplifier and duration.
 */
public class SimpleEffect extends MobEffect {

    /**
     * The category sets harmful or beneficial handling. The color tints the effect's particles.
     */
    public SimpleEffect(MobEffectCategory category, int color) {
        super(category, color);
    }
}
