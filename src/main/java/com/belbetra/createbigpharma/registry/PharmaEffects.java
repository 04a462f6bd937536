/*
 * Registers six mob effects on a deferred register. In register, it also adds English language
 * entries for them and for goggle tooltip keys through the shared Registrate. Four effects are
 * SimpleEffect instances that chain attribute modifiers onto a harmful category and a color. Of
 * the others, one is an OrganStrainEffect and two are CleansingEffects, each given a color and a
 * list of vanilla effect holders. The holders point at live effects only once register has
 * attached EFFECTS to the mod event bus.
 */
package com.belbetra.createbigpharma.registry;

import com.belbetra.createbigpharma.CreateBigPharma;
import com.belbetra.createbigpharma.pharma.effect.CleansingEffect;
import com.belbetra.createbigpharma.pharma.effect.OrganStrainEffect;
import com.belbetra.createbigpharma.pharma.effect.SimpleEffect;
import com.tterrag.registrate.Registrate;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

public class PharmaEffects {

    private static final DeferredRegister<MobEffect> EFFECTS =
            DeferredRegister.create(Registries.MOB_EFFECT, "createbigpharma");

    /**
     * ADD_MULTIPLIED_TOTAL multiplies the final attribute value by one plus the amount. So -0.15
     * turns a movement speed of 0.1 into 0.085, and -0.10 scales attack speed by 0.9. Each
     * modifier's resource id must stay unique per attribute so the game can find that modifier
     * again when removing it.
     */
    public static final Holder<MobEffect> DROWSINESS = EFFECTS.register("drowsiness",
            () -> new SimpleEffect(MobEffectCategory.HARMFUL, 0x6B7DB3)
                    .addAttributeModifier(Attributes.MOVEMENT_SPEED,
                            CreateBigPharma.asResource("drowsiness_speed"), -0.15,
                            AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL)
                    .addAttributeModifier(Attributes.ATTACK_SPEED,
                            CreateBigPharma.asResource("drowsiness_attack"), -0.10,
                            AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL));

    /**
     * -0.12 multiplies attack damage by 0.88, so 5 damage becomes 4.4.
     */
    public static final Holder<MobEffect> JITTERS = EFFECTS.register("jitters",
            () -> new SimpleEffect(MobEffectCategory.HARMFUL, 0xE3CB35)
                    .addAttributeModifier(Attributes.ATTACK_DAMAGE,
                            CreateBigPharma.asResource("jitters_damage"), -0.12,
                            AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL));

    public static final Holder<MobEffect> ORGAN_STRAIN = EFFECTS.register("organ_strain", OrganStrainEffect::new);

    /**
     * This has the strongest penalties here: movement speed and attack damage both drop to 0.6
     * times their value, and block breaking speed drops to 0.65 times.
     */
    public static final Holder<MobEffect> WITHDRAWAL = EFFECTS.register("withdrawal",
            () -> new SimpleEffect(MobEffectCategory.HARMFUL, 0x7A4E6D)
                    .addAttributeModifier(Attributes.MOVEMENT_SPEED,
                            CreateBigPharma.asResource("withdrawal_speed"), -0.40,
                            AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL)
                    .addAttributeModifier(Attributes.ATTACK_DAMAGE,
                            CreateBigPharma.asResource("withdrawal_damage"), -0.40,
                            AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL)
                    .addAttributeModifier(Attributes.BLOCK_BREAK_SPEED,
                            CreateBigPharma.asResource("withdrawal_mining"), -0.35,
                            AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL));

    public static final Holder<MobEffect> ANTIBIOTIC_ACTION = EFFECTS.register("antibiotic_action",
            () -> new CleansingEffect(0x8FC7A5, List.of(MobEffects.POISON, MobEffects.HUNGER)));

    public static final Holder<MobEffect> ANTIHISTAMINE_ACTION = EFFECTS.register("antihistamine_action",
            () -> new CleansingEffect(0xC880A8, List.of(MobEffects.POISON)));

    public static void register(IEventBus modEventBus) {
        EFFECTS.register(modEventBus);

        // The keys follow the effect.createbigpharma.<path> pattern, so each must match a name
        // registered above for that effect to show its translated name.
        Registrate r = CreateBigPharma.registrate();
        r.addRawLang("effect.createbigpharma.drowsiness", "Drowsiness");
        r.addRawLang("effect.createbigpharma.jitters", "Jitters");
        r.addRawLang("effect.createbigpharma.organ_strain", "Organ Strain");
        r.addRawLang("effect.createbigpharma.withdrawal", "Withdrawal");
        r.addRawLang("effect.createbigpharma.antibiotic_action", "Antibiotic Action");
        r.addRawLang("effect.createbigpharma.antihistamine_action", "Antihistamine Action");

        // The doubled percent sign is an escaped literal, so formatting 42 into %s shows "Working
        // — 42%".
        r.addRawLang("createbigpharma.goggle.progress", "Working — %s%%");
        r.addRawLang("createbigpharma.goggle.idle", "Idle — needs rotation");
        r.addRawLang("createbigpharma.goggle.overstressed", "Overstressed — add more power");
        r.addRawLang("createbigpharma.goggle.no_recipe", "No valid recipe");
        r.addRawLang("createbigpharma.goggle.output_full", "Output full — waiting");
        r.addRawLang("createbigpharma.goggle.inputs", "Inputs");
        r.addRawLang("createbigpharma.goggle.outputs", "Outputs");
        r.addRawLang("createbigpharma.goggle.tank_in", "Input tank");
        r.addRawLang("createbigpharma.goggle.tank_out", "Output tank");
    }
}
