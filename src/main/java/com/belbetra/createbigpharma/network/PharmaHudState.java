/*
 * Keeps the HUD entries from the last MedHudPayload in a volatile field; a null list is stored as
 * an empty one.
 */
package com.belbetra.createbigpharma.network;

import java.util.List;

/** Client-side copy of the latest medical HUD entries. */
public final class PharmaHudState {
    private static volatile List<MedHudPayload.Entry> entries = List.of();

    public static void set(final List<MedHudPayload.Entry> value) { entries = value == null ? List.of() : value; }

    public static List<MedHudPayload.Entry> entries() { return entries; }

    private PharmaHudState() {}
}
