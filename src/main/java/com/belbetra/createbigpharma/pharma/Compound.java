/*
 * Holds one compound definition decoded from data through DIRECT_CODEC, where only display_name is
 * required and every other field falls back to a fixed default. The nested EffectSpec and
 * SideEffectSpec records decode their effect by registry name, and the color is read from a hex
 * string. The two factor methods turn the half-life constants into per-tick multipliers, clamping
 * each constant to at least 20 ticks.
 */
package com.belbetra.createbigpharma.pharma;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.effect.MobEffect;

/**
 * A pharmaceutical compound definition, decoded through {@link #DIRECT_CODEC}.
 *
 * All time constants are in ticks.
 */
public record Compound(
        String displayName,
        String category,            // class used to match interaction pairs
        int color,                  // display color
        float halfLifeTicks,        // plasma elimination half-life
        float absorptionTicks,      // gut absorption half-time
        float overdoseThreshold,    // plasma level that triggers overdose
        float toleranceRate,
        float addictionRate,
        List<EffectSpec> effects,
        List<SideEffectSpec> sideEffects,
        List<EffectSpec> crashEffects,
        Optional<String> visual
) {
    /**
     * An effect reference plus its tuning, where a missing amplifier, min_concentration or
     * duration decodes as 0, 0.25 and 90.
     */
    public record EffectSpec(Holder<MobEffect> effect, int amplifier, float minConcentration, int duration) {
        public static final Codec<EffectSpec> CODEC = RecordCodecBuilder.create(i -> i.group(
                BuiltInRegistries.MOB_EFFECT.holderByNameCodec().fieldOf("effect").forGetter(EffectSpec::effect),
                Codec.INT.optionalFieldOf("amplifier", 0).forGetter(EffectSpec::amplifier),
                Codec.FLOAT.optionalFieldOf("min_concentration", 0.25f).forGetter(EffectSpec::minConcentration),
                Codec.INT.optionalFieldOf("duration", 90).forGetter(EffectSpec::duration)
        ).apply(i, EffectSpec::new));
    }

    /**
     * Like EffectSpec but with a per-minute chance, where a missing amplifier, chance_per_minute,
     * min_concentration or duration decodes as 0, 0.5, 0.3 and 200.
     */
    public record SideEffectSpec(Holder<MobEffect> effect, int amplifier, float chancePerMinute, float minConcentration, int duration) {
        public static final Codec<SideEffectSpec> CODEC = RecordCodecBuilder.create(i -> i.group(
                BuiltInRegistries.MOB_EFFECT.holderByNameCodec().fieldOf("effect").forGetter(SideEffectSpec::effect),
                Codec.INT.optionalFieldOf("amplifier", 0).forGetter(SideEffectSpec::amplifier),
                Codec.FLOAT.optionalFieldOf("chance_per_minute", 0.5f).forGetter(SideEffectSpec::chancePerMinute),
                Codec.FLOAT.optionalFieldOf("min_concentration", 0.3f).forGetter(SideEffectSpec::minConcentration),
                Codec.INT.optionalFieldOf("duration", 200).forGetter(SideEffectSpec::duration)
        ).apply(i, SideEffectSpec::new));
    }

    /**
     * Decoding removes every '#' and parses the rest as base 16, so "#FF8800" gives 16746496.
     * Encoding writes '#' plus at least six uppercase digits.
     */
    private static final Codec<Integer> HEX_COLOR = Codec.STRING
            .comapFlatMap(s -> {
                try {
                    // parseInt is signed, so an eight-digit value above 7FFFFFFF, such as
                    // "FFFFFFFF", overflows and lands in the error branch.
                    return DataResult.success(Integer.parseInt(s.replace("#", ""), 16));
                } catch (NumberFormatException e) {
                    // Returns an error result instead of throwing, so the failure comes back
                    // through the codec with the offending string.
                    return DataResult.error(() -> "Not a hex color: " + s);
                }
            }, i -> String.format("#%06X", i));

    /**
     * Field order here must match the record's component order, because Compound::new receives the
     * twelve values positionally.
     */
    public static final Codec<Compound> DIRECT_CODEC = RecordCodecBuilder.create(ins -> ins.group(
            Codec.STRING.fieldOf("display_name").forGetter(Compound::displayName),
            Codec.STRING.optionalFieldOf("category", "misc").forGetter(Compound::category),
            HEX_COLOR.optionalFieldOf("color", 0xFFFFFF).forGetter(Compound::color),
            Codec.FLOAT.optionalFieldOf("half_life_ticks", 2400f).forGetter(Compound::halfLifeTicks),
            Codec.FLOAT.optionalFieldOf("absorption_ticks", 300f).forGetter(Compound::absorptionTicks),
            Codec.FLOAT.optionalFieldOf("overdose_threshold", 2.5f).forGetter(Compound::overdoseThreshold),
            Codec.FLOAT.optionalFieldOf("tolerance_rate", 0.08f).forGetter(Compound::toleranceRate),
            Codec.FLOAT.optionalFieldOf("addiction_rate", 0f).forGetter(Compound::addictionRate),
            EffectSpec.CODEC.listOf().optionalFieldOf("effects", List.of()).forGetter(Compound::effects),
            SideEffectSpec.CODEC.listOf().optionalFieldOf("side_effects", List.of()).forGetter(Compound::sideEffects),
            EffectSpec.CODEC.listOf().optionalFieldOf("crash_effects", List.of()).forGetter(Compound::crashEffects),
            Codec.STRING.optionalFieldOf("visual").forGetter(Compound::visual)
    ).apply(ins, Compound::new));

    /** Per-tick plasma elimination multiplier: a^halfLife = 0.5. */
    public float eliminationFactor() {
        // Uses exp(-ln2 / h) so that the factor raised to the power h is 0.5. With the default
        // 2400 this gives about 0.99971 per tick. The clamp to 20 keeps a zero or negative
        // half-life from dividing by zero or giving a factor above 1.
        return (float) Math.exp(-Math.log(2) / Math.max(20f, halfLifeTicks));
    }

    /** Per-tick gut absorption fraction. */
    public float absorptionFraction() {
        // The complement of the same decay form. For the default 300 this gives about 0.0023. If
        // it is taken from the remaining gut amount each tick, half is absorbed after
        // absorptionTicks ticks. Values under 20 are treated as 20, which gives about 0.034.
        return 1f - (float) Math.exp(-Math.log(2) / Math.max(20f, absorptionTicks));
    }
}
