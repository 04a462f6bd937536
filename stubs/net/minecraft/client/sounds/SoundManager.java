// Stand-in for Minecraft's SoundManager: only what Create: Big Pharma calls. Not the real class.
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;

/** Plays nothing: records every sound started, and ticks the tickable ones until they stop. */
public class SoundManager {
    /** Internal: every sound ever played, in order. */
    public final List<SoundInstance> played = new ArrayList<>();
    /** Internal: sounds still playing. */
    public final List<SoundInstance> active = new ArrayList<>();

    public void play(SoundInstance sound) {
        played.add(sound);
        active.add(sound);
    }

    public boolean isActive(SoundInstance sound) { return active.contains(sound); }

    /** Internal: one client tick. */
    public void tick() {
        for (SoundInstance s : List.copyOf(active)) {
            if (s instanceof AbstractTickableSoundInstance t && !t.isStopped()) t.tick();
            // A sound that is not tickable is dropped at the first tick, however long it is.
            if (s.isStopped() || !(s instanceof AbstractTickableSoundInstance)) active.remove(s);
        }
    }
}
