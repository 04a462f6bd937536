// Stand-in for Ponder's PonderPalette: only what Create: Big Pharma calls. Not the real class.
package net.createmod.ponder.api;

/** Colours of Ponder text boxes and outlines (ARGB). */
public enum PonderPalette {
    WHITE(0xFF_EEEEEE), RED(0xFF_FF5D6C), GREEN(0xFF_8CBA51), BLUE(0xFF_5F6CAF);

    private final int color;

    PonderPalette(int color) {
        this.color = color;
    }
}
