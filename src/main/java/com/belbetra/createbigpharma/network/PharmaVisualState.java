/*
 * Stores the last visual effect id and intensity sent by the server; a null id becomes an empty
 * string.
 */
package com.belbetra.createbigpharma.network;

/**
 * Client-side copy of the visual effect state, updated by VisualStatePayload packets.
 */
public class PharmaVisualState {
    private static volatile String visualId = "";
    private static volatile float intensity;

    public static void set(final String id, final float value) {
        visualId = id == null ? "" : id;
        intensity = value;
    }

    public static String visualId() { return visualId; }

    public static float intensity() { return intensity; }

    /**
     * An effect counts as active only with a non-empty id and an intensity above 0.02, so exactly
     * 0.02 is inactive.
     */
    public static boolean active() { return !visualId.isEmpty() && intensity > 0.02F; }

    private PharmaVisualState() {
    }
}
