// Stand-in for Minecraft's MobEffectCategory: only what Create: Big Pharma calls. Not the real class.
package net.minecraft.world.effect;

public enum MobEffectCategory { BENEFICIAL, HARMFUL, NEUTRAL }
