/*
 * Draws client screen effects each frame, reading two state holders without changing either. After
 * the GUI renders, one handler paints a colour overlay picked by PharmaVisualState's visual id,
 * scaled by its intensity. Another handler stacks one bar per PharmaHudState entry in the top-left
 * corner. Both animate from tick count plus partial tick. Viewport hooks scale the FOV for the
 * adrenaline visual and for drowsiness, and they add roll and yaw sway for the jitters and
 * drowsiness effects.
 */
package com.belbetra.createbigpharma.client;

import com.belbetra.createbigpharma.CreateBigPharma;
import com.belbetra.createbigpharma.network.MedHudPayload;
import com.belbetra.createbigpharma.network.PharmaHudState;
import com.belbetra.createbigpharma.network.PharmaVisualState;
import com.belbetra.createbigpharma.registry.PharmaEffects;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.util.Mth;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderGuiEvent;
import net.neoforged.neoforge.client.event.ViewportEvent;

/**
 * Client overlays: the current dose's visual, the Real-Med HUD, and the physiological hooks
 * (camera sway, FOV warp).
 */
@EventBusSubscriber(modid = CreateBigPharma.MOD_ID, value = Dist.CLIENT)
public class PharmaOverlays {

    // ---- colour-grade overlays ---- //

    @SubscribeEvent
    public static void onRenderGui(RenderGuiEvent.Post event) {
        // Nothing is drawn while no visual is active, whatever id is stored.
        if (!PharmaVisualState.active()) return;
        Minecraft mc = Minecraft.getInstance();
        LocalPlayer player = mc.player;
        if (player == null || mc.options.hideGui) return;

        GuiGraphics g = event.getGuiGraphics();
        // Adding the partial tick makes the sine animations move smoothly between ticks. For
        // example, sin(t * 0.35) repeats about every 18 ticks, since 2π / 0.35 ≈ 17.95.
        float t = player.tickCount + event.getPartialTick().getGameTimeDeltaPartialTick(false);
        float intensity = PharmaVisualState.intensity();
        int w = g.guiWidth(), h = g.guiHeight();

        switch (PharmaVisualState.visualId()) {
            case "stimulant_pulse" -> {
                // Pulse runs from 0 to 1, so alpha swings between 0 and 0.18 × intensity.
                float pulse = 0.5f + 0.5f * Mth.sin(t * 0.35f);
                vignette(g, w, h, 0xE3A035, 0.18f * intensity * pulse);
            }
            case "sedative_vignette" -> {
                // Breathe stays between 0.7 and 1.0, so the vignette never fades out fully.
                float breathe = 0.85f + 0.15f * Mth.sin(t * 0.06f);
                vignette(g, w, h, 0x2B2B4E, 0.40f * intensity * breathe);
            }
            case "opioid_haze" -> {
                // Breathe runs from 0.2 to 1.0 for the tint, while the vignette beneath stays at a
                // steady strength.
                float breathe = 0.6f + 0.4f * Mth.sin(t * 0.05f);
                fullTint(g, w, h, 0xC9B8A8, 0.16f * intensity * breathe);
                vignette(g, w, h, 0x8A7A6A, 0.20f * intensity);
            }
            case "dxm_shimmer" -> {
                // The hue advances 0.004 per tick and wraps into [0, 1), so it completes a full
                // cycle every 250 ticks.
                int rgb = Mth.hsvToRgb((t * 0.004f) % 1f, 0.55f, 1.0f);
                fullTint(g, w, h, rgb, 0.12f * intensity);
            }
            case "adrenaline_rush" -> {
                float pulse = 0.5f + 0.5f * Mth.sin(t * 0.55f);
                vignette(g, w, h, 0xD9302A, 0.22f * intensity * pulse);
            }
            // An unrecognised visual id draws nothing.
            default -> { }
        }
    }

    private static void fullTint(GuiGraphics g, int w, int h, int rgb, float alpha) {
        int color = argb(alpha, rgb);
        g.fill(0, 0, w, h, color);
    }

    /**
     * The top and bottom bands are each a third of the height and fade from solid at the screen
     * edge to clear toward the middle. With h = 240, they cover 0–80 and 160–240. Clear is the
     * same colour at zero alpha. The side strips are flat, w/12 wide, and drawn at 60% of the
     * alpha.
     */
    private static void vignette(GuiGraphics g, int w, int h, int rgb, float alpha) {
        int solid = argb(alpha, rgb);
        int clear = rgb & 0xFFFFFF;
        int band = h / 3;
        g.fillGradient(0, 0, w, band, solid, clear);
        g.fillGradient(0, h - band, w, h, clear, solid);
        int side = argb(alpha * 0.6f, rgb);
        g.fill(0, 0, w / 12, h, side);
        g.fill(w - w / 12, 0, w, h, side);
    }

    private static int argb(float alpha, int rgb) {
        // Alpha is clamped before scaling, so intensities above 1 cannot spill into the colour
        // bits. For example, 0.18 × 255 = 45.9 truncates to 45 (0x2D).
        int a = (int) (Mth.clamp(alpha, 0f, 1f) * 255);
        return (a << 24) | (rgb & 0xFFFFFF);
    }

    // ---- Real-Med HUD ---- //

    @SubscribeEvent
    public static void onRenderMedHud(RenderGuiEvent.Post event) {
        // With no entries, the HUD draws nothing.
        List<MedHudPayload.Entry> entries = PharmaHudState.entries();
        if (entries.isEmpty()) return;
        Minecraft mc = Minecraft.getInstance();
        LocalPlayer player = mc.player;
        if (player == null || mc.options.hideGui || player.isSpectator()) return;

        GuiGraphics g = event.getGuiGraphics();
        Font font = mc.font;
        float t = player.tickCount + event.getPartialTick().getGameTimeDeltaPartialTick(false);

        // Bars are 108 × 11 px, stacked downward from (6, 6) with a 2 px gap, so each entry takes
        // 13 px.
        int x = 6, y = 6, barW = 108, barH = 11;
        for (MedHudPayload.Entry e : entries) {
            int rgb = e.color() & 0xFFFFFF;
            // Track.
            g.fill(x, y, x + barW, y + barH, 0xB0101014);
            // Fill — turns red and pulses on overdose.
            int inner = barW - 2;
            // The fill spans the 106 px inside a 1 px border; a level of 0.5 gives 53 px. The
            // label below uses the unclamped level, so it can read above 100%.
            int fillW = (int) (Mth.clamp(e.level(), 0f, 1f) * inner);
            int fillColor;
            if (e.overdose()) {
                // Pulse swings from 0.1 to 1.0, so overdose alpha ranges from 25 to 255.
                float pulse = 0.55f + 0.45f * Mth.sin(t * 0.4f);
                int a = (int) (255 * pulse);
                fillColor = (a << 24) | 0xD0281E;
            } else {
                // The normal fill uses the entry's colour at alpha 0xC0.
                fillColor = 0xC0000000 | rgb;
            }
            g.fill(x + 1, y + 1, x + 1 + fillW, y + barH - 1, fillColor);
            // Label.
            String label = e.name() + "  " + Math.round(e.level() * 100) + "%";
            g.drawString(font, label, x + 3, y + 2, 0xF0F0F0, true);
            // Tolerance readout, right side.
            if (e.tolerance() > 0.05f) {
                String tol = "tol " + Math.round(e.tolerance() * 100) + "%";
                g.drawString(font, tol, x + barW + 4, y + 2, 0x8A8A94, true);
            }
            y += barH + 2;
        }
    }

    // ---- physiological hooks ---- //

    @SubscribeEvent
    public static void onComputeFov(ViewportEvent.ComputeFov event) {
        // At intensity 1, the FOV widens by 8%; 70 becomes 75.6.
        if (PharmaVisualState.active() && "adrenaline_rush".equals(PharmaVisualState.visualId())) {
            event.setFOV(event.getFOV() * (1.0 + 0.08 * PharmaVisualState.intensity()));
        }
        // Drowsiness narrows the view.
        LocalPlayer player = Minecraft.getInstance().player;
        // This applies after the adrenaline scaling, so both multiply together: 70 × 1.08 × 0.96 =
        // 72.576.
        if (player != null && player.hasEffect(PharmaEffects.DROWSINESS)) {
            event.setFOV(event.getFOV() * 0.96);
        }
    }

    @SubscribeEvent
    public static void onCameraAngles(ViewportEvent.ComputeCameraAngles event) {
        LocalPlayer player = Minecraft.getInstance().player;
        if (player == null) return;
        float t = player.tickCount + (float) event.getPartialTick();
        if (player.hasEffect(PharmaEffects.JITTERS)) {
            var effect = player.getEffect(PharmaEffects.JITTERS);
            float amp = 1.0f + (effect != null ? effect.getAmplifier() : 0);
            event.setRoll(event.getRoll() + Mth.sin(t * 1.7f) * 0.35f * amp);
            event.setYaw(event.getYaw() + Mth.cos(t * 2.3f) * 0.2f * amp);
        }
        // The drowsiness roll adds on top of any jitters roll, as a slow wave about 140 ticks
        // long.
        if (player.hasEffect(PharmaEffects.DROWSINESS)) {
            event.setRoll(event.getRoll() + Mth.sin(t * 0.045f) * 0.8f); // slow head-nod drift
        }
    }
}
