// Stand-in for Minecraft's SoundInstance: only what Create: Big Pharma calls. Not the real class.
package net.minecraft.client.resources.sounds;

import net.minecraft.util.RandomSource;

public interface SoundInstance {
    static RandomSource createUnseededRandom() {
        return RandomSource.create();
    }

    boolean canStartSilent();

    boolean isStopped();

    enum Attenuation { NONE, LINEAR }
}
