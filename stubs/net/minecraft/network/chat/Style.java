// Stand-in for Minecraft's Style: only what Create: Big Pharma calls. Not the real class.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

/** Colour, bold and italic (null: unset). */
public final class Style {
    public static final Style EMPTY = new Style(null, null, null);
    private final TextColor color;
    private final Boolean bold, italic;

    private Style(TextColor color, Boolean bold, Boolean italic) {
        this.color = color;
        this.bold = bold;
        this.italic = italic;
    }

    public Style withColor(TextColor c) { return new Style(c, bold, italic); }

    public Style applyFormat(ChatFormatting f) {
        if (f.isColor()) return withColor(TextColor.fromLegacyFormat(f));
        // Every format that is neither a colour nor BOLD, including UNDERLINE and RESET, sets
        // italic here; the game handles each format separately, and RESET gives the empty style.
        return f == ChatFormatting.BOLD ? new Style(color, true, italic) : new Style(color, bold, true);
    }

    @Override public boolean equals(Object o) {
        return o instanceof Style s && java.util.Objects.equals(color, s.color) && java.util.Objects.equals(bold, s.bold) && java.util.Objects.equals(italic, s.italic);
    }
    @Override public int hashCode() { return java.util.Objects.hash(color, bold, italic); }
}
