// Stand-in for Minecraft's TextColor: only what Create: Big Pharma calls. Not the real class.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

/** An rgb text colour. */
public record TextColor(int value) {
    public static TextColor fromRgb(int rgb) { return new TextColor(rgb & 0xFFFFFF); }

    public static TextColor fromLegacyFormat(ChatFormatting f) { return f.isColor() ? fromRgb(f.getColor()) : null; }
}
