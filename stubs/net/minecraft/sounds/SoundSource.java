// Stand-in for Minecraft's SoundSource: only what Create: Big Pharma calls. Not the real class.
package net.minecraft.sounds;

public enum SoundSource {
    /**
     * Only two of Minecraft's sources, so ordinals differ.
     */
    BLOCKS, PLAYERS
}
