/*
 * Holds a fixed table of drug interactions, each keyed by a set of compound categories. evaluate
 * checks every entry against the categories the caller passes in. For each interaction that fires,
 * it adds that interaction's mob effects to the entity and then hands its warning text to the
 * caller's sink. The class keeps no state beyond the immutable table and has only static members.
 */
package com.belbetra.createbigpharma.pharma;

import com.belbetra.createbigpharma.registry.PharmaEffects;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

import net.minecraft.core.Holder;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;

/**
 * Drug interactions between compound categories. A triggered interaction
 * applies plain mob effects and reports a warning message.
 */
public class InteractionTable {

    /**
     * The warning text and the effects applied together when one table entry fires.
     */
    public record Interaction(String warning, List<EffectApplication> effects) {
    }

    /**
     * One mob effect to add, with its amplifier and its duration in ticks.
     */
    public record EffectApplication(Holder<MobEffect> effect, int amplifier, int duration) {
    }

    private static Map.Entry<Set<String>, Interaction> pair(String a, String b, String warning,
                                                             EffectApplication... effects) {
        // A same-category pair becomes a one-element set, which evaluate reads as stacking.
        // Set.of(a, a) would throw on the duplicate element.
        Set<String> key = a.equals(b) ? Set.of(a) : Set.of(a, b);
        // Map.ofEntries throws at class initialization on duplicate keys. Because keys are
        // unordered sets, ("stimulant", "antidepressant") would collide with the existing
        // ("antidepressant", "stimulant") entry.
        return Map.entry(key, new Interaction(warning, List.of(effects)));
    }

    /**
     * Shorthand that keeps the table rows short.
     */
    private static EffectApplication apply(Holder<MobEffect> effect, int amplifier, int duration) {
        return new EffectApplication(effect, amplifier, duration);
    }

    /**
     * Key = one category present twice (same-class stacking) or two distinct
     * categories present together.
     */
    public static final Map<Set<String>, Interaction> INTERACTIONS = Map.ofEntries(
            pair("sedative", "sedative", "Oversedation! Your eyelids weigh a ton...",
                    apply(PharmaEffects.DROWSINESS, 2, 300), apply(MobEffects.CONFUSION, 0, 200)),
            pair("sedative", "opioid", "Respiratory depression! You can barely breathe...",
                    apply(MobEffects.BLINDNESS, 0, 160), apply(MobEffects.MOVEMENT_SLOWDOWN, 2, 300),
                    apply(PharmaEffects.ORGAN_STRAIN, 0, 60)),
            pair("opioid", "opioid", "Stacked opioids strain your whole system...",
                    apply(PharmaEffects.ORGAN_STRAIN, 0, 60), apply(PharmaEffects.DROWSINESS, 1, 300)),
            pair("stimulant", "cardiac", "Heart strain! Your pulse is racing dangerously...",
                    apply(PharmaEffects.ORGAN_STRAIN, 1, 60), apply(PharmaEffects.JITTERS, 1, 240)),
            pair("stimulant", "opioid", "Push and pull: the mix masks every warning sign...",
                    apply(MobEffects.CONFUSION, 0, 240), apply(PharmaEffects.ORGAN_STRAIN, 0, 40)),
            pair("stimulant", "psychiatric", "Serotonin overload! Everything is too loud...",
                    apply(MobEffects.CONFUSION, 0, 200), apply(PharmaEffects.JITTERS, 1, 240)),
            pair("antidepressant", "antidepressant", "Serotonin syndrome! Your nerves fire out of control...",
                    apply(MobEffects.CONFUSION, 0, 240), apply(PharmaEffects.JITTERS, 1, 300),
                    apply(PharmaEffects.ORGAN_STRAIN, 0, 60)),
            pair("antidepressant", "stimulant", "Serotonin syndrome! Overstimulated past the danger line...",
                    apply(MobEffects.CONFUSION, 0, 240), apply(PharmaEffects.JITTERS, 1, 300),
                    apply(PharmaEffects.ORGAN_STRAIN, 1, 60)),
            pair("antidepressant", "opioid", "Serotonergic opioids stack dangerously...",
                    apply(PharmaEffects.ORGAN_STRAIN, 0, 60), apply(MobEffects.CONFUSION, 0, 200)),
            pair("analgesic", "analgesic", "Doubled painkillers chew at your stomach lining...",
                    apply(MobEffects.HUNGER, 1, 300), apply(PharmaEffects.ORGAN_STRAIN, 0, 40)),
            pair("antibiotic", "antibiotic", "Your gut flora surrenders...",
                    apply(MobEffects.CONFUSION, 0, 160), apply(MobEffects.HUNGER, 0, 300)),
            pair("stabilizer", "sedative", "The calmers stack too deep — your body slumps...",
                    apply(PharmaEffects.DROWSINESS, 2, 300), apply(MobEffects.MOVEMENT_SLOWDOWN, 1, 200)),
            pair("stabilizer", "opioid", "A partial blocker fights the opioid — a rough, restless mix...",
                    apply(MobEffects.CONFUSION, 0, 160), apply(PharmaEffects.JITTERS, 0, 200))
    );

    public static final float ACTIVE_THRESHOLD = 0.3f;

    /**
     * Applies every triggered interaction's effects to the entity and reports
     * its warning through the supplied sink.
     *
     * @param categoriesByCompound the category of every compound to consider;
     *                             the caller decides which compounds count as present
     */
    public static void evaluate(LivingEntity entity, Map<String, String> categoriesByCompound, Consumer<String> warningSink) {
        // values() keeps one category per compound, duplicates included. That is what lets two
        // sedatives count as two.
        Collection<String> categories = categoriesByCompound.values();
        // Map.ofEntries gives no iteration order, so the order in which effects and warnings come
        // out across several triggered interactions is unspecified.
        for (var entry : INTERACTIONS.entrySet()) {
            Set<String> key = entry.getKey();
            boolean triggered;
            // Example: with {a: sedative, b: sedative, c: opioid}, sedative stacking fires (count
            // 2), sedative+opioid fires, and opioid stacking does not (count 1).
            if (key.size() == 1) {
                // Same-class stacking: needs two or more compounds of that class.
                String category = key.iterator().next();
                triggered = categories.stream().filter(category::equals).count() >= 2;
            } else {
                // A two-category key needs only one compound of each category.
                triggered = categories.containsAll(key);
            }
            if (triggered) {
                Interaction interaction = entry.getValue();
                for (EffectApplication effect : interaction.effects()) {
                    // Skips an effect whose holder is null, so the remaining effects and the
                    // warning still go through.
                    if (effect.effect() != null) {
                        // Arguments are duration, amplifier, not ambient, particles visible and
                        // icon shown.
                        entity.addEffect(new MobEffectInstance(effect.effect(), effect.duration(), effect.amplifier(), false, true, true));
                    }
                }
                // Sent once per triggered interaction, after its effects are added.
                warningSink.accept(interaction.warning());
            }
        }
    }

    /**
     * Private, so the class is used only through its static members.
     */
    private InteractionTable() {
    }
}
