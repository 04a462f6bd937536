/*
 * Keeps at most one looping sound per block position for kinetic machines on the client. tick does
 * nothing while that position's loop is still playing, drops a loop that has stopped or gone
 * inactive, and starts a new one when the machine turns at 1 RPM or more. Each Loop then updates
 * itself on every sound tick. It stops and removes its own map entry when the machine is removed,
 * the client's level changes, or the speed falls below 1. Otherwise it ramps its volume up and
 * raises its pitch with speed.
 */
package com.belbetra.createbigpharma.client.machine;

import com.belbetra.createbigpharma.content.machine.KineticMachineBlockEntity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundSource;

/**
 * Client-side registry of looping machine sounds — one {@link AbstractTickableSoundInstance} per
 * running machine, riding on the machine's declared ambient sound. Loops are stopped when the
 * machine has no meaningful RPM, and volume scales with speed and the machine's volume scale.
 */
public class MachineAmbience {
    /**
     * Keyed by block position; entries are removed both by tick and by the loop itself when it
     * stops.
     */
    private static final Map<BlockPos, Loop> ACTIVE = new HashMap<>();

    public static void tick(KineticMachineBlockEntity machine) {
        BlockPos pos = machine.getBlockPos();
        Loop current = ACTIVE.get(pos);
        // A loop counts as live only if it has not stopped and the sound manager still reports it
        // active; otherwise it is dropped and may be replaced.
        if (current != null && !current.isStopped()
                && Minecraft.getInstance().getSoundManager().isActive(current)) {
            return; // still playing (it stops itself at rest)
        }
        if (current != null) {
            ACTIVE.remove(pos);
        }
        // Below 1 RPM in either direction, no loop is started.
        if (Math.abs(machine.getSpeed()) < 1f) {
            return;
        }
        Loop loop = new Loop(machine);
        ACTIVE.put(pos, loop);
        Minecraft.getInstance().getSoundManager().play(loop);
    }

    private static class Loop extends AbstractTickableSoundInstance {
        private final KineticMachineBlockEntity machine;
        private static final float MAX_VOLUME = 0.6f;

        Loop(KineticMachineBlockEntity machine) {
            super(machine.ambientSound(), SoundSource.BLOCKS, SoundInstance.createUnseededRandom());
            this.machine = machine;
            this.looping = true;
            this.delay = 0;
            this.attenuation = Attenuation.LINEAR;
            this.x = machine.getBlockPos().getX() + 0.5;
            this.y = machine.getBlockPos().getY() + 0.5;
            this.z = machine.getBlockPos().getZ() + 0.5;
            // Starts quiet; tick then raises the volume by at most 0.05 per tick toward its
            // target.
            this.volume = 0.15f;
        }

        @Override
        public boolean canStartSilent() {
            // Returning true lets the sound start even at low or zero volume.
            return true;
        }

        @Override
        public void tick() {
            if (machine.isRemoved() || Minecraft.getInstance().level != machine.getLevel()) {
                // The two-argument remove deletes the entry only if it still maps to this loop, so
                // a newer loop at the same position is left in place.
                ACTIVE.remove(machine.getBlockPos(), this);
                this.stop();
                return;
            }
            float speed = Math.abs(machine.getSpeed());
            if (speed < 1f) {
                ACTIVE.remove(machine.getBlockPos(), this);
                this.stop();
                return;
            }
            // The target grows with speed and is capped at 0.6 before the machine's scale is
            // applied. At 64 RPM it is 0.4 + 0.1667 = 0.5667, and from about 77 RPM upward the cap
            // holds.
            float target = Math.min(MAX_VOLUME, 0.4f + speed / 384f) * machine.ambientVolumeScale();
            // Volume only ramps upward; if the target drops below the current volume, it jumps
            // down at once.
            this.volume = Math.min(target, this.volume + 0.05f);
            // Pitch runs from 0.95 at 1 RPM up to 1.2 at 128 RPM or more; for example, 64 RPM
            // gives 0.95 + 0.125 = 1.075.
            this.pitch = 0.95f + Math.min(0.25f, speed / 512f);
        }
    }

    private MachineAmbience() {}
}
