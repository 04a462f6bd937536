package com.belbetra.createbigpharma.pharma;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;

/**
 * Slow, persistent state that outlives individual doses: built-up tolerance (which
 * blunts effect amplitude) and the addiction/withdrawal pressure.
 * Keyed by compound id so multiple drug classes can accumulate independently.
 */
public class Physiology {

    // Half-lives expressed as per-tick decay factors.
    // tolerance half-life: 36000 ticks
    public static final float TOLERANCE_DECAY = (float) Math.exp(-Math.log(2.0) / 36000.0);
    // addiction half-life: 180000 ticks
    public static final float ADDICTION_DECAY = (float) Math.exp(-Math.log(2.0) / 180000.0);
    // A withdrawal Stabilizer actively compensates, clearing addiction faster.
    public static final float ADDICTION_DECAY_STABILIZED = (float) Math.exp(-Math.log(2.0) / 45000.0);
    // ticks without re-dosing before withdrawal effects can begin (~5 min)
    public static final int WITHDRAWAL_ONSET = 6000;
    /**
     * Addiction must be at least this level, in addition to the onset delay, before withdrawal is
     * reported.
     */
    public static final float ADDICTION_WITHDRAWAL_MIN = 0.45f;

    /**
     * These field names are the stored keys. Renaming one leaves existing saved data undecodable.
     */
    public static final Codec<Physiology> CODEC = RecordCodecBuilder.create(inst -> inst.group(
            Codec.unboundedMap(ResourceLocation.CODEC, Codec.FLOAT).fieldOf("tolerance").forGetter(p -> p.tolerance),
            Codec.unboundedMap(ResourceLocation.CODEC, Codec.FLOAT).fieldOf("addiction").forGetter(p -> p.addiction),
            Codec.unboundedMap(ResourceLocation.CODEC, Codec.INT).fieldOf("ticks_since_dose").forGetter(p -> p.ticksSinceDose)
    ).apply(inst, Physiology::new));

    private final Map<ResourceLocation, Float> tolerance;
    private final Map<ResourceLocation, Float> addiction;
    private final Map<ResourceLocation, Integer> ticksSinceDose;

    public Physiology() {
        this(Map.of(), Map.of(), Map.of());
    }

    public Physiology(Map<ResourceLocation, Float> tolerance, Map<ResourceLocation, Float> addiction,
                      Map<ResourceLocation, Integer> ticksSinceDose) {
        // Copied into HashMaps because the inputs may be immutable (Map.of from the no-arg
        // constructor) and every update here calls put.
        this.tolerance = new HashMap<>(tolerance);
        this.addiction = new HashMap<>(addiction);
        this.ticksSinceDose = new HashMap<>(ticksSinceDose);
    }

    public float toleranceOf(ResourceLocation compound) {
        return tolerance.getOrDefault(compound, 0f);
    }

    public float addictionOf(ResourceLocation compound) {
        return addiction.getOrDefault(compound, 0f);
    }

    public int ticksSinceDose(ResourceLocation compound) {
        return ticksSinceDose.getOrDefault(compound, 0);
    }

    public void setTolerance(ResourceLocation compound, float value) {
        // Kept within 0 to 1, as onDose and the decay ensure.
        tolerance.put(compound, Math.max(0f, Math.min(1f, value)));
    }

    public void setAddiction(ResourceLocation compound, float value) {
        addiction.put(compound, Math.max(0f, Math.min(1f, value)));
    }

    public void setTicksSinceDose(ResourceLocation compound, int ticks) {
        ticksSinceDose.put(compound, Math.max(0, ticks));
    }

    /** Register a dose: raise tolerance and addiction (saturating toward 1.0) and reset clocks. */
    public void onDose(ResourceLocation compound, Compound def) {
        float tol = toleranceOf(compound);
        // Saturating step. Example: tolerance 0.5 at rate 0.2 becomes 0.6. The gain shrinks toward
        // 1.
        tolerance.put(compound, Math.min(1f, tol + def.toleranceRate() * (1f - tol)));
        // Compounds with no addiction rate never get an addiction entry, so they can never cause
        // withdrawal.
        if (def.addictionRate() > 0f) {
            float add = addictionOf(compound);
            addiction.put(compound, Math.min(1f, add + def.addictionRate() * (1f - add)));
        }
        ticksSinceDose.put(compound, 0);
    }

    /**
     * Per-tick decay. Tolerance and addiction decay toward zero regardless; the ticksSinceDose
     * clock for each known addicted compound advances, except for compounds in {@code activeCompounds}.
     *
     * @return compounds currently past the withdrawal-onset threshold.
     */
    public List<ResourceLocation> tickDecay(Set<ResourceLocation> activeCompounds) {
        return tickDecay(activeCompounds, false);
    }

    /** As {@link #tickDecay(Set)} but a withdrawal Stabilizer (stabilized=true) accelerates addiction recovery. */
    public List<ResourceLocation> tickDecay(Set<ResourceLocation> activeCompounds, boolean stabilized) {
        List<ResourceLocation> inWithdrawal = new ArrayList<>();

        // Each value halves every 36000 ticks.
        tolerance.replaceAll((k, v) -> v * TOLERANCE_DECAY);
        // Near-zero entries are dropped so the maps don't keep every compound ever taken.
        tolerance.values().removeIf(v -> v < 0.005f);

        float addDecay = stabilized ? ADDICTION_DECAY_STABILIZED : ADDICTION_DECAY;
        addiction.replaceAll((k, v) -> v * addDecay);
        // Only compounds with an addiction entry have a withdrawal clock.
        for (var entry : addiction.entrySet()) {
            ResourceLocation c = entry.getKey();
            if (activeCompounds.contains(c)) {
                // Still dosed: hold the clock at zero.
                ticksSinceDose.put(c, 0);
                continue;
            }
            // The clock reads 1 on the first tick after the last active dose. Withdrawal starts
            // once it reaches 6000.
            int since = ticksSinceDose.getOrDefault(c, 0) + 1;
            ticksSinceDose.put(c, since);
            if (entry.getValue() >= ADDICTION_WITHDRAWAL_MIN && since >= WITHDRAWAL_ONSET) {
                inWithdrawal.add(c);
            }
        }
        // Pruning happens after the loop, never while iterating entrySet. A pruned value is far
        // below 0.45, so nothing pruned was reported as withdrawing.
        addiction.values().removeIf(v -> v < 0.005f);
        // Clocks are kept only for compounds that still carry addiction.
        ticksSinceDose.keySet().removeIf(c -> !addiction.containsKey(c));
        return inWithdrawal;
    }
}
