/*
 * Declares sixteen sound events and hands them to one deferred register under the mod namespace:
 * eight for item use, five for machines and three for UI and research. The register helper creates
 * each event lazily from its name. The static block adds an English subtitle line per sound to the
 * Registrate language output when the class is initialised. register(modEventBus) must be called
 * during mod setup for the suppliers to resolve.
 */
package com.belbetra.createbigpharma.registry;

import com.belbetra.createbigpharma.CreateBigPharma;
import com.tterrag.registrate.Registrate;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Sound events of the mod. Each one also gets an English subtitle entry
 * under {@code subtitles.createbigpharma.*}.
 */
public class PharmaSounds {
    /**
     * Static fields initialise top to bottom, so this register must be declared above the
     * constants that call the register helper, or those calls would find it still null.
     */
    private static final DeferredRegister<SoundEvent> SOUNDS =
            DeferredRegister.create(Registries.SOUND_EVENT, "createbigpharma");

    // --- Item use ---
    public static final Supplier<SoundEvent> PILL_SWALLOW = register("pill_swallow");
    public static final Supplier<SoundEvent> PILL_RATTLE = register("pill_rattle");
    public static final Supplier<SoundEvent> SYRINGE_INJECT = register("syringe_inject");
    public static final Supplier<SoundEvent> INHALER_PUFF = register("inhaler_puff");
    public static final Supplier<SoundEvent> BLISTER_POP = register("blister_pop");
    public static final Supplier<SoundEvent> SYRUP_GULP = register("syrup_gulp");
    public static final Supplier<SoundEvent> PATCH_APPLY = register("patch_apply");
    public static final Supplier<SoundEvent> IV_DRIP = register("iv_drip");

    // --- Pharma machines ---
    public static final Supplier<SoundEvent> MACHINE_CENTRIFUGE = register("machine_centrifuge");
    public static final Supplier<SoundEvent> MACHINE_VAT_BUBBLE = register("machine_vat_bubble");
    public static final Supplier<SoundEvent> MACHINE_PRESS_STAMP = register("machine_press_stamp");
    public static final Supplier<SoundEvent> MACHINE_COATING_TUMBLE = register("machine_coating_tumble");
    public static final Supplier<SoundEvent> MACHINE_SYNTHESIS_HUM = register("machine_synthesis_hum");

    // --- UI / research ---
    public static final Supplier<SoundEvent> HEARTBEAT_WARNING = register("heartbeat_warning");
    public static final Supplier<SoundEvent> DISCOVERY_CHIME = register("discovery_chime");
    public static final Supplier<SoundEvent> SYNTHESIS_FAIL = register("synthesis_fail");

    static {
        // Subtitle lang entries for each sound.
        Registrate r = CreateBigPharma.registrate();
        // Each key must end with the exact name passed to the register helper above, or that sound
        // gets no subtitle; sixteen entries match the sixteen constants.
        r.addRawLang("subtitles.createbigpharma.pill_swallow", "Pill swallowed");
        r.addRawLang("subtitles.createbigpharma.pill_rattle", "Pill bottle rattles");
        r.addRawLang("subtitles.createbigpharma.syringe_inject", "Syringe injects");
        r.addRawLang("subtitles.createbigpharma.inhaler_puff", "Inhaler puffs");
        r.addRawLang("subtitles.createbigpharma.blister_pop", "Blister pack pops");
        r.addRawLang("subtitles.createbigpharma.syrup_gulp", "Syrup swallowed");
        r.addRawLang("subtitles.createbigpharma.patch_apply", "Patch applied");
        r.addRawLang("subtitles.createbigpharma.iv_drip", "IV drips");
        r.addRawLang("subtitles.createbigpharma.machine_centrifuge", "Centrifuge whirs");
        r.addRawLang("subtitles.createbigpharma.machine_vat_bubble", "Vat bubbles");
        r.addRawLang("subtitles.createbigpharma.machine_press_stamp", "Press stamps");
        r.addRawLang("subtitles.createbigpharma.machine_coating_tumble", "Drum tumbles");
        r.addRawLang("subtitles.createbigpharma.machine_synthesis_hum", "Apparatus hums");
        r.addRawLang("subtitles.createbigpharma.heartbeat_warning", "Heart races");
        r.addRawLang("subtitles.createbigpharma.discovery_chime", "Discovery made");
        r.addRawLang("subtitles.createbigpharma.synthesis_fail", "Synthesis fails");
    }

    /**
     * Each name becomes the path of the sound's id in the mod namespace. The lambda defers
     * building the SoundEvent until the deferred register fires, and a variable-range event scales
     * its hearing distance with playback volume.
     */
    private static Supplier<SoundEvent> register(String name) {
        return SOUNDS.register(name,
                () -> SoundEvent.createVariableRangeEvent(CreateBigPharma.asResource(name)));
    }

    /** Registers the sound events on the mod event bus. */
    public static void register(IEventBus modEventBus) {
        // Attaching the register to the bus is what makes every supplier above resolvable.
        SOUNDS.register(modEventBus);
    }
}
