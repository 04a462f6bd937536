package com.belbetra.createbigpharma.client.codex;

import net.minecraft.client.Minecraft;

/** Client-side helper to open the Pharmacopoeia. */
public class CodexOpener {
    /**
     * Replaces any open screen with a new codex, so discovered compounds are read afresh.
     */
    public static void open() {
        Minecraft.getInstance().setScreen(new CodexScreen());
    }

    private CodexOpener() {}
}
