// Stand-in for Minecraft's MobEffects: only what Create: Big Pharma calls. Not the real class.
package net.minecraft.world.effect;

import com.tterrag.registrate.providers.RegistrateLangProvider;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.locale.Language;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier.Operation;
import net.minecraft.world.entity.ai.attributes.Attributes;

/** Vanilla effects registered under their vanilla ids; attribute and periodic ones act as in vanilla. */
public class MobEffects {
    private static final MobEffectCategory GOOD = MobEffectCategory.BENEFICIAL, BAD = MobEffectCategory.HARMFUL;

    public static final Holder<MobEffect> MOVEMENT_SPEED = register("speed", new MobEffect(GOOD, 0x33EBFF)
            .addAttributeModifier(Attributes.MOVEMENT_SPEED, id("effect.speed"), 0.2, Operation.ADD_MULTIPLIED_TOTAL));
    public static final Holder<MobEffect> MOVEMENT_SLOWDOWN = register("slowness", new MobEffect(BAD, 0x8BAFE0)
            .addAttributeModifier(Attributes.MOVEMENT_SPEED, id("effect.slowness"), -0.15, Operation.ADD_MULTIPLIED_TOTAL));
    public static final Holder<MobEffect> DIG_SPEED = register("haste", new MobEffect(GOOD, 0xD9C043)
            .addAttributeModifier(Attributes.ATTACK_SPEED, id("effect.haste"), 0.1, Operation.ADD_MULTIPLIED_TOTAL));
    public static final Holder<MobEffect> DAMAGE_BOOST = register("strength", new MobEffect(GOOD, 0xFFC700)
            .addAttributeModifier(Attributes.ATTACK_DAMAGE, id("effect.strength"), 3.0, Operation.ADD_VALUE));
    public static final Holder<MobEffect> JUMP = register("jump_boost", new MobEffect(GOOD, 0xFDFF84));
    public static final Holder<MobEffect> CONFUSION = register("nausea", new MobEffect(BAD, 0x551D4A));
    public static final Holder<MobEffect> REGENERATION = register("regeneration", new Periodic(GOOD, 0xCD5CAB, 50) {
        @Override public boolean applyEffectTick(LivingEntity e, int amplifier) {
            if (e.getHealth() < e.getMaxHealth()) e.heal(1.0F);
            return true;
        }
    });
    public static final Holder<MobEffect> DAMAGE_RESISTANCE = register("resistance", new MobEffect(GOOD, 0x9146F0));
    public static final Holder<MobEffect> FIRE_RESISTANCE = register("fire_resistance", new MobEffect(GOOD, 0xFF9900));
    public static final Holder<MobEffect> WATER_BREATHING = register("water_breathing", new MobEffect(GOOD, 0x98DAC0));
    public static final Holder<MobEffect> BLINDNESS = register("blindness", new MobEffect(BAD, 0x1F1F23));
    public static final Holder<MobEffect> NIGHT_VISION = register("night_vision", new MobEffect(GOOD, 0xC2FF66));
    public static final Holder<MobEffect> HUNGER = register("hunger", new MobEffect(BAD, 0x587653));
    public static final Holder<MobEffect> WEAKNESS = register("weakness", new MobEffect(BAD, 0x484D48)
            .addAttributeModifier(Attributes.ATTACK_DAMAGE, id("effect.weakness"), -4.0, Operation.ADD_VALUE));
    public static final Holder<MobEffect> POISON = register("poison", new Periodic(BAD, 0x87A363, 25) {
        @Override public boolean applyEffectTick(LivingEntity e, int amplifier) {
            if (e.getHealth() > 1.0F) e.hurt(e.damageSources().magic(), 1.0F);
            return true;
        }
    });
    public static final Holder<MobEffect> HERO_OF_THE_VILLAGE = register("hero_of_the_village", new MobEffect(GOOD, 0x44FF44));
    /**
     * Luck here changes no attribute, unlike vanilla, where it adds 1 to the luck attribute for
     * each level.
     */
    public static final Holder<MobEffect> LUCK = register("luck", new MobEffect(GOOD, 0x59C106));

    /** Vanilla's periodic effects: act every (base >> amplifier) ticks. */
    private static class Periodic extends MobEffect {
        private final int base;
        Periodic(MobEffectCategory category, int color, int base) { super(category, color); this.base = base; }
        @Override public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
            int interval = base >> amplifier;
            return interval <= 0 || duration % interval == 0;
        }
    }

    private static ResourceLocation id(String path) { return ResourceLocation.withDefaultNamespace(path); }

    private static Holder<MobEffect> register(String name, MobEffect effect) {
        Registry.register(BuiltInRegistries.MOB_EFFECT, id(name), effect);
        // the game's own lang entry for the effect's name, e.g. "Jump Boost"
        Language.getInstance().put(effect.getDescriptionId(), RegistrateLangProvider.toEnglishName(name));
        return BuiltInRegistries.MOB_EFFECT.getHolder(id(name)).orElseThrow();
    }
}
