// Stand-in for Minecraft's DeltaTracker: only what Create: Big Pharma calls. Not the real class.
package net.minecraft.client;

/** The partial tick of the frame being drawn. */
@FunctionalInterface
public interface DeltaTracker {
    float getGameTimeDeltaPartialTick(boolean runsNormally);
}
