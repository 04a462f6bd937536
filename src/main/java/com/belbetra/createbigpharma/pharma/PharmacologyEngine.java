package com.belbetra.createbigpharma.pharma;

import com.belbetra.createbigpharma.CreateBigPharma;
import com.belbetra.createbigpharma.network.MedHudPayload;
import com.belbetra.createbigpharma.network.VisualStatePayload;
import com.belbetra.createbigpharma.registry.PharmaAttachments;
import com.belbetra.createbigpharma.registry.PharmaEffects;
import com.belbetra.createbigpharma.registry.PharmaRegistries;
import com.belbetra.createbigpharma.registry.PharmaSounds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.core.Registry;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.ZombieVillager;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.EntityTickEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * Drives the pharmacokinetic tick for every living entity carrying the pharma
 * attachments: dose absorption (gut -> plasma), first-order elimination, tolerance and
 * addiction decay, and continuous reapplication of the active effect profile plus
 * overdose scaling as concentration exceeds the compound's threshold.
 */
@EventBusSubscriber(modid = "createbigpharma")
public class PharmacologyEngine {

    // Fraction of effective concentration removed at full tolerance.
    private static final float TOLERANCE_BLUNTING = 0.7f;
    /**
     * Effects are re-derived at most once per this many ticks. At 20 ticks, a per-minute chance
     * divided by 60 becomes a per-evaluation chance.
     */
    private static final int EVAL_INTERVAL = 20; // effect re-evaluation cadence (ticks)

    /**
     * Record an externally-sourced dose directly into an entity's pharmacological state.
     */
    public static void ingest(LivingEntity entity, ResourceLocation compoundId, float amount,
                              DoseForm form) {
        // Defaults to purity 1 and release 1: an uncut dose absorbed at the form's normal rate.
        ingest(entity, compoundId, amount, form, 1.0f, 1.0f);
    }

    /** As {@link #ingest(LivingEntity, ResourceLocation, float, DoseForm)} with the dose's cut purity. */
    public static void ingest(LivingEntity entity, ResourceLocation compoundId, float amount,
                              DoseForm form, float purity) {
        ingest(entity, compoundId, amount, form, purity, 1.0f);
    }

    /** As {@link #ingest(LivingEntity, ResourceLocation, float, DoseForm, float)} with an
     *  extended-release multiplier applied to the form's absorption rate. */
    public static void ingest(LivingEntity entity, ResourceLocation compoundId, float amount,
                              DoseForm form, float purity, float release) {
        // Unknown ids are rejected here, so no dose entry is stored and no tolerance or addiction
        // is raised for them.
        Registry<Compound> reg = compoundRegistry(entity);
        Compound def = reg.get(compoundId);
        if (def == null) {
            CreateBigPharma.LOGGER.warn("Ignoring dose of unknown compound {}", compoundId);
            return;
        }
        PharmaDoses doses = entity.getData(PharmaAttachments.DOSES);
        doses.add(new PharmaDoses.DoseEntry(compoundId, amount, 0f, 0f, form, purity, release));
        // The mutated attachment is written back with setData, here and below, rather than relying
        // on in-place mutation.
        entity.setData(PharmaAttachments.DOSES, doses);
        Physiology phys = entity.getData(PharmaAttachments.PHYSIOLOGY);
        phys.onDose(compoundId, def);
        entity.setData(PharmaAttachments.PHYSIOLOGY, phys);
    }

    public static Registry<Compound> compoundRegistry(LivingEntity entity) {
        return entity.registryAccess().registryOrThrow(PharmaRegistries.COMPOUND);
    }

    /** Forget the cached HUD/visual state for a player and send them empty panels. */
    public static void clearClientState(ServerPlayer player) {
        // Dropping the cached signatures makes the next push send again even if the state matches
        // the last one sent.
        LAST_HUD.remove(player.getUUID());
        LAST_VISUAL.remove(player.getUUID());
        PacketDistributor.sendToPlayer(player, new MedHudPayload(List.of()));
        // An empty visual with intensity 0 is what evaluateEffects sends when no visual compound
        // is active.
        PacketDistributor.sendToPlayer(player, new VisualStatePayload("", 0f));
    }

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            tickEntity(player);
        }
    }

    /** Non-player entities are only ticked once they carry dose data. */
    @SubscribeEvent
    public static void onEntityTick(EntityTickEvent.Post event) {
        // Players are ticked by onPlayerTick. Letting them through here would run their kinetics a
        // second time in the same tick.
        if (!(event.getEntity() instanceof LivingEntity living) || living instanceof Player) {
            return;
        }
        // getData would attach default state to every mob. hasData keeps untouched mobs free of
        // pharma data.
        if (living.hasData(PharmaAttachments.DOSES)) {
            tickEntity(living);
        }
    }

    public static void tickPlayer(Player player) {
        tickEntity(player);
    }

    public static void tickEntity(LivingEntity entity) {
        // State only advances on the server. Dead entities take no further effects or crashes.
        if (entity.level().isClientSide || entity.isDeadOrDying()) {
            return;
        }
        PharmaDoses doses = entity.getData(PharmaAttachments.DOSES);
        Physiology phys = entity.getData(PharmaAttachments.PHYSIOLOGY);
        Registry<Compound> reg = compoundRegistry(entity);

        Set<ResourceLocation> active = new HashSet<>();
        if (!doses.isEmpty()) {
            tickKinetics(entity, doses, reg, active);
        }

        // Withdrawal only begins once the body is actually clear of the drug; an active
        // dose masks it. A stabilizer in the bloodstream eases withdrawal instead.
        boolean stabilized = stabilizerActive(doses, reg);
        // Runs every tick even with no doses, so tolerance and addiction keep decaying after the
        // last dose is gone.
        List<ResourceLocation> withdrawing = phys.tickDecay(active, stabilized);
        if (!withdrawing.isEmpty() && entity.tickCount % 20 == 0) {
            if (stabilized) {
                // Together with the 20-tick gate above, this shows the message once every 100
                // ticks.
                if (entity.tickCount % 100 < 20 && entity instanceof Player stabilizedPlayer) {
                    stabilizedPlayer.displayClientMessage(
                            Component.literal("The medication eases your withdrawal.")
                                    .withStyle(ChatFormatting.AQUA), true);
                }
            } else {
                // Re-applied every second while withdrawing, so the effect never lapses.
                entity.addEffect(new MobEffectInstance(PharmaEffects.WITHDRAWAL, 300, 1, false, false, true));
                if (entity.getRandom().nextFloat() < 0.1f) {
                    entity.addEffect(new MobEffectInstance(MobEffects.CONFUSION, 200, 0, false, false, true));
                }
            }
        }

        // Kinetics run every tick, but effects are only refreshed on this cadence.
        if (entity.tickCount % EVAL_INTERVAL == 0 && !doses.isEmpty()) {
            evaluateEffects(entity, doses, phys, reg);
        }
    }

    /** Advance gut->plasma absorption and plasma elimination for every dose. */
    private static void tickKinetics(LivingEntity entity, PharmaDoses doses, Registry<Compound> reg,
                                     Set<ResourceLocation> active) {
        Iterator<PharmaDoses.DoseEntry> it = doses.entries().iterator();
        boolean changed = false;
        while (it.hasNext()) {
            PharmaDoses.DoseEntry dose = it.next();
            Compound def = reg.get(dose.compound);
            if (def == null) {
                it.remove();
                changed = true;
                continue;
            }
            // At most half the gut contents move per tick. Example: gut 1.0, absorption 0.1, speed
            // 2, release 0.5 gives rate 0.1, so 0.1 moves and 0.9 stays.
            float transfer = dose.gut * Math.min(0.5f, def.absorptionFraction()
                    * dose.form.absorptionSpeed() * dose.release);
            dose.gut -= transfer;
            // Existing plasma is eliminated before this tick's transfer is added, so newly
            // absorbed drug is not eliminated in the same tick. Example: 0.4 × 0.95 + 0.1 = 0.48.
            dose.plasma = dose.plasma * def.eliminationFactor() + transfer;
            // The peak survives for the crash check once the dose is spent.
            dose.peak = Math.max(dose.peak, dose.plasma);
            // Every surviving dose has just been mutated, so the attachment is always rewritten
            // when any dose exists.
            changed = true;
            if (dose.isSpent()) {
                it.remove();
                // Sufficiently large peak: the body crashes into after-effects.
                if (dose.peak >= 0.5f) {
                    // Proper PPE blunts the crash.
                    float crashFactor = LabPpe.wearingFullSet(entity) ? LabPpe.FULL_SET_CRASH_FACTOR : 1f;
                    for (Compound.EffectSpec cs : def.crashEffects()) {
                        // The duration is kept at one tick or more however small the PPE factor
                        // is.
                        entity.addEffect(new MobEffectInstance(cs.effect(),
                                Math.max(1, Math.round(cs.duration() * crashFactor)), cs.amplifier(), false, true, true));
                    }
                }
            } else {
                // Only unspent doses of known compounds count as active. This is what holds a
                // compound's withdrawal clock at zero.
                active.add(dose.compound);
            }
        }
        if (changed) {
            entity.setData(PharmaAttachments.DOSES, doses);
        }
    }

    /** True if a compound tagged as a withdrawal stabilizer is currently in the bloodstream at a
     *  meaningful level. */
    private static boolean stabilizerActive(PharmaDoses doses, Registry<Compound> reg) {
        if (doses.isEmpty()) {
            return false;
        }
        Map<ResourceLocation, Float> plasma = new HashMap<>();
        for (PharmaDoses.DoseEntry d : doses.entries()) {
            // Plasma is summed across doses, so several small stabilizer doses can together reach
            // the 0.3 level.
            plasma.merge(d.compound, d.plasma, Float::sum);
        }
        for (Map.Entry<ResourceLocation, Float> e : plasma.entrySet()) {
            Compound def = reg.get(e.getKey());
            if (def != null && STABILIZER_CATEGORY.equals(def.category()) && e.getValue() >= 0.3f) {
                return true;
            }
        }
        return false;
    }

    /**
     * Compared against Compound.category(), so data-defined compounds must use this exact string.
     */
    public static final String STABILIZER_CATEGORY = "stabilizer";

    /** Last cosmetic visual pushed to each player (string-keyed bucket), so the packet is only
     *  re-sent on a meaningful change rather than every evaluation. */
    private static final Map<UUID, String> LAST_VISUAL = new HashMap<>();
    /** Last HUD panel pushed per player (bucketed), so the packet is only re-sent on change. */
    private static final Map<UUID, String> LAST_HUD = new HashMap<>();
    /** Plasma fraction-of-threshold below which a drug is not shown on the HUD (just ingested,
     *  not yet felt). */
    private static final float HUD_MIN_LEVEL = 0.05f;
    private static final int HUD_MAX_ENTRIES = 8;

    /** Re-derive timed effects from the active profile and scale by concentration. */
    private static void evaluateEffects(LivingEntity entity, PharmaDoses doses, Physiology phys,
                                        Registry<Compound> reg) {
        // Sum plasma per compound and note the lowest purity ingested.
        Map<ResourceLocation, Float> plasmaByCompound = new HashMap<>();
        Map<ResourceLocation, Float> purityByCompound = new HashMap<>();
        for (PharmaDoses.DoseEntry dose : doses.entries()) {
            plasmaByCompound.merge(dose.compound, dose.plasma, Float::sum);
            // The worst cut governs side-effect risk for the whole compound.
            purityByCompound.merge(dose.compound, dose.purity, Math::min);
        }

        // Cosmetic visuals: collect the active compounds' visual hints, take the strongest, and
        // sync it to the client.
        String bestVisual = "";
        float bestIntensity = 0f;
        // Categories of compounds currently in the bloodstream — keyed by compound id so two
        // doses of the same drug don't read as an interaction.
        Map<String, String> activeCategories = new HashMap<>();
        for (Map.Entry<ResourceLocation, Float> entry : plasmaByCompound.entrySet()) {
            Compound def = reg.get(entry.getKey());
            if (def == null) {
                continue;
            }
            if (entry.getValue() >= InteractionTable.ACTIVE_THRESHOLD) {
                // One entry per distinct compound, so the size check below counts different drugs,
                // not doses.
                activeCategories.put(entry.getKey().toString(), def.category());
            }
            if (def.visual().isPresent()) {
                // Intensity saturates at 60% of the overdose threshold. Example: threshold 1.0,
                // plasma 0.3 gives 0.5.
                float intensity = Math.min(1f, entry.getValue() / (def.overdoseThreshold() * 0.6f));
                // Strictly greater, so zero intensity never selects a visual and ties keep the
                // first compound iterated.
                if (intensity > bestIntensity) {
                    bestVisual = def.visual().get();
                    bestIntensity = intensity;
                }
            }
        }
        pushVisual(entity, bestVisual, bestIntensity);
        pushHud(entity, plasmaByCompound, phys, reg);

        // Drug-interaction advisories once two or more compounds are active.
        if (activeCategories.size() >= 2) {
            InteractionTable.evaluate(entity, activeCategories, msg -> {
                // Evaluations fall on multiples of 20 ticks, so this passes only when tickCount %
                // 300 is 0, which is once every 300 ticks.
                if (entity.tickCount % 300 < EVAL_INTERVAL && entity instanceof Player warned) {
                    warned.displayClientMessage(Component.literal(msg).withStyle(ChatFormatting.RED), true);
                }
            });
        }

        // Non-player patients react to sedatives and antibiotics; players are exempt.
        if (!(entity instanceof Player)) {
            applyPatientReactions(entity, plasmaByCompound, reg);
        }

        for (Map.Entry<ResourceLocation, Float> entry : plasmaByCompound.entrySet()) {
            Compound def = reg.get(entry.getKey());
            if (def == null) {
                continue;
            }
            // Example: tolerance 0.5 gives 1 − 0.35 = 0.65. Full tolerance still leaves 0.3 of the
            // concentration.
            float tolMod = 1f - phys.toleranceOf(entry.getKey()) * TOLERANCE_BLUNTING;
            float conc = entry.getValue() * tolMod;
            float plasma = entry.getValue(); // pure plasma, used to gate overdose behaviour
            // Overdose uses raw plasma, so tolerance blunts benefits but never hides an overdose.
            boolean isOverdosing = plasma >= def.overdoseThreshold();
            // Organ strain blocks further benefits until it fades; withdrawal blunts them.
            boolean hasOrganStrain = entity.hasEffect(PharmaEffects.ORGAN_STRAIN);
            boolean hasWithdrawal = entity.hasEffect(PharmaEffects.WITHDRAWAL);

            // While overdosing or strained, beneficial effects shut down and only the harm
            // below applies.
            for (Compound.EffectSpec spec : def.effects()) {
                if (conc < spec.minConcentration() || isOverdosing || hasOrganStrain) {
                    continue;
                }
                int amplifier = spec.amplifier();
                // At 3x the activation point the amplifier steps up once.
                if (conc >= spec.minConcentration() * 3f) {
                    amplifier += 1;
                }
                // Withdrawal lowers the amplifier but never below 0.
                if (hasWithdrawal && amplifier > 0) {
                    amplifier -= 1;
                }
                entity.addEffect(new MobEffectInstance(spec.effect(), spec.duration(), amplifier,
                        false, false, true));
            }

            // Side effects: stochastic per evaluation interval, scaled by concentration; a cut
            // dose's impurities add to the risk.
            for (Compound.SideEffectSpec spec : def.sideEffects()) {
                if (conc < spec.minConcentration()) {
                    continue;
                }
                // Severity is 1 at twice the activation level and capped at 2 from four times. The
                // 0.01 floor avoids dividing by zero.
                float severity = Math.min(2f, conc / Math.max(0.01f, spec.minConcentration()) * 0.5f);
                // Example: 0.6 per minute, severity 1, purity 0.5, PPE multiplier 1 gives 0.01 ×
                // 1.5 = 0.015 per evaluation.
                float perEval = (spec.chancePerMinute() / 60f) * severity
                        * (2f - purityByCompound.getOrDefault(entry.getKey(), 1f))
                        * LabPpe.sideEffectMultiplier(entity);
                if (entity.getRandom().nextFloat() < perEval) {
                    entity.addEffect(new MobEffectInstance(spec.effect(), spec.duration(),
                            spec.amplifier(), false, true, true));
                }
            }

            // Called with raw plasma even when benefits were suppressed above, so overdose harm
            // keeps applying.
            applyOverdose(entity, def, entry.getValue());
        }
    }

    /**
     * Drug-class behavioural consequences on patients. Sedatives and opioids slow the patient
     * and make mobs drop their target — mildly when sedated, heavily (with weakness) at twice
     * the sedation level. An active antibiotic starts curing a Zombie Villager.
     */
    private static void applyPatientReactions(LivingEntity entity, Map<ResourceLocation, Float> plasmaByCompound,
            Registry<Compound> reg) {
        float sedation = 0f;     // max over active sedatives/opioids of plasma/0.3
        boolean antibioticActive = false;
        for (Map.Entry<ResourceLocation, Float> entry : plasmaByCompound.entrySet()) {
            Compound def = reg.get(entry.getKey());
            // Anything under 0.3 is skipped, so sedation is either 0 or at least 1.
            if (def == null || entry.getValue() < 0.3f) {
                continue;
            }
            String cat = def.category();
            if ("sedative".equals(cat) || "opioid".equals(cat)) {
                sedation = Math.max(sedation, entry.getValue() / 0.3f);
            } else if ("antibiotic".equals(cat)) {
                antibioticActive = true;
            }
        }
        // At least 1 means plasma of 0.3 or more; at least 2 means 0.6 or more.
        if (sedation >= 1f) {
            if (sedation >= 2f) {
                // Near-incapacitated stupor.
                entity.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 40, 5, false, false, true));
                entity.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 40, 1, false, false, true));
            } else {
                entity.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 40, 2, false, false, true));
            }
            if (entity instanceof Mob mob) {
                // Cleared on every evaluation while sedated, so a target reacquired between
                // evaluations is dropped again.
                mob.setTarget(null); // forget their current prey
            }
        }
        // The isConverting check keeps repeated evaluations from restarting the 1200-tick timer.
        if (antibioticActive && entity instanceof ZombieVillager zv && !zv.isConverting()) {
            zv.startConverting(null, 1200); // ~60s to cure
        }
    }

    /** Push the sorted active-compound HUD to a player (delta-only, so calm intervals
     *  send nothing). Colour, overdose and tolerance are sent; raw concentrations are not. */
    private static void pushHud(LivingEntity entity, Map<ResourceLocation, Float> plasmaByCompound,
                                Physiology phys, Registry<Compound> reg) {
        // Nothing is sent before the player has a network connection.
        if (!(entity instanceof ServerPlayer player) || player.connection == null) {
            return;
        }
        List<MedHudPayload.Entry> entries = new ArrayList<>();
        for (Map.Entry<ResourceLocation, Float> e : plasmaByCompound.entrySet()) {
            Compound def = reg.get(e.getKey());
            if (def == null) {
                continue;
            }
            float threshold = Math.max(0.01f, def.overdoseThreshold());
            float level = e.getValue() / threshold;
            if (level < HUD_MIN_LEVEL) {
                continue; // not yet felt
            }
            entries.add(new MedHudPayload.Entry(def.displayName(), def.color(), level,
                    phys.toleranceOf(e.getKey()), e.getValue() >= threshold));
        }
        // Sorting by level descending before truncation keeps the strongest eight.
        entries.sort((a, b) -> Float.compare(b.level(), a.level()));
        if (entries.size() > HUD_MAX_ENTRIES) {
            entries = entries.subList(0, HUD_MAX_ENTRIES);
        }
        // Change-detect on a bucketed signature (levels in 0.05 steps) so jittery plasma doesn't
        // spam the packet.
        StringBuilder sig = new StringBuilder();
        for (MedHudPayload.Entry en : entries) {
            // Levels round to 0.05 steps and tolerance to 0.1 steps. Example: level 0.52 becomes
            // 10 and tolerance 0.34 becomes 3. Colour is not part of the signature.
            sig.append(en.name()).append(':').append(Math.round(en.level() * 20f))
                    .append(en.overdose() ? "!" : "").append(Math.round(en.tolerance() * 10f)).append(';');
        }
        // put returns the previous signature; null on first use never matches, so the first panel
        // always sends. An empty signature after a non-empty one sends the empty panel that clears
        // the HUD.
        if (!sig.toString().equals(LAST_HUD.put(player.getUUID(), sig.toString()))) {
            PacketDistributor.sendToPlayer(player, new MedHudPayload(entries));
        }
    }

    /** Send the player their strongest active visual (delta-only, to avoid packet spam). */
    private static void pushVisual(LivingEntity entity, String visual, float intensity) {
        if (!(entity instanceof ServerPlayer player) || player.connection == null) {
            return;
        }
        // Intensity is bucketed in 0.05 steps.
        String key = visual + "/" + Math.round(intensity * 20f); // bucketed so tiny drift isn't a delta
        // The first push per player finds no previous key and always sends.
        if (key.equals(LAST_VISUAL.put(player.getUUID(), key))) {
            return;
        }
        PacketDistributor.sendToPlayer(player, new VisualStatePayload(visual, intensity));
    }

    private static void applyOverdose(LivingEntity entity, Compound def, float plasma) {
        float threshold = def.overdoseThreshold();
        if (plasma < threshold) {
            return;
        }
        // Example: plasma 1.5 at threshold 1.0 gives 1.5 and a volume of 0.85. Volume reaches its
        // cap of 1 at 2.0.
        float over = plasma / threshold; // 1.0 at threshold, growing
        // Heartbeat warning, louder the further over the threshold.
        entity.level().playSound(null, entity.blockPosition(),
                PharmaSounds.HEARTBEAT_WARNING.get(),
                SoundSource.PLAYERS, Math.min(1f, 0.4f + over * 0.3f), 1.2f);
        // Confusion at any overdose; organ strain from 1.1x, stronger from 1.75x.
        entity.addEffect(new MobEffectInstance(MobEffects.CONFUSION, 160, 0, false, false, true));
        // Both tiers refresh every evaluation while the overdose lasts, and organ strain then
        // suppresses all benefits.
        if (over >= 1.1f) {
            entity.addEffect(new MobEffectInstance(PharmaEffects.ORGAN_STRAIN, 180, over >= 1.75f ? 1 : 0, false, true, true));
        }
        if (over >= 1.9f) {
            // Severe overdose — blindness, slowness and weakness, so they can't fight or react.
            entity.addEffect(new MobEffectInstance(MobEffects.BLINDNESS, 200, 0, false, false, true));
            entity.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 200, 3, false, false, true));
            entity.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 200, 1, false, false, true));
        }
    }
}
