// Stand-in for Minecraft's HitResult: only what Create: Big Pharma calls. Not the real class.
package net.minecraft.world.phys;

public abstract class HitResult {
    /**
     * No getter here; Minecraft has getLocation.
     */
    protected final Vec3 location;

    protected HitResult(Vec3 location) { this.location = location; }
}
