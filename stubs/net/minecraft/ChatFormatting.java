// Stand-in for Minecraft's ChatFormatting: only what Create: Big Pharma calls. Not the real class.
package net.minecraft;

/** Colours (with their rgb) and text formats. */
public enum ChatFormatting {
    DARK_AQUA(0x00AAAA), DARK_RED(0xAA0000), DARK_PURPLE(0xAA00AA), GOLD(0xFFAA00), GRAY(0xAAAAAA),
    DARK_GRAY(0x555555), GREEN(0x55FF55), AQUA(0x55FFFF), RED(0xFF5555), LIGHT_PURPLE(0xFF55FF), WHITE(0xFFFFFF),
    BOLD(null), ITALIC(null);

    private final Integer color;

    ChatFormatting(Integer color) { this.color = color; }

    public boolean isColor() { return color != null; }
    public Integer getColor() { return color; }
}
