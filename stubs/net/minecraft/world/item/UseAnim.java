// Stand-in for Minecraft's UseAnim: only what Create: Big Pharma calls. Not the real class.
package net.minecraft.world.item;

public enum UseAnim {
    NONE, EAT, DRINK, BLOCK, BOW, SPEAR, CROSSBOW, SPYGLASS, TOOT_HORN, BRUSH
}
