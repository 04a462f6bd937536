// Stand-in for Minecraft's Font: only what Create: Big Pharma calls. Not the real class.
package net.minecraft.client.gui;

import java.awt.FontMetrics;
import java.awt.image.BufferedImage;

/** A small java.awt font; GuiGraphics draws with the very same face, so measured widths match the pixels. */
public class Font {
    public final int lineHeight = 9;
    /** Internal: the AWT face used to draw and measure. */
    public final java.awt.Font awtFont = new java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.PLAIN, 9);
    private final FontMetrics metrics;

    public Font() {
        metrics = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics().getFontMetrics(awtFont);
    }

    public int width(String text) {
        return metrics.stringWidth(text);
    }

    /** The longest prefix of the text that fits in maxWidth pixels. */
    public String plainSubstrByWidth(String text, int maxWidth) {
        int end = 0;
        while (end < text.length() && width(text.substring(0, end + 1)) <= maxWidth) end++;
        return text.substring(0, end);
    }
}
