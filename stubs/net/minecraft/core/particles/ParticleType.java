// Stand-in for Minecraft's ParticleType: only what Create: Big Pharma calls. Not the real class.
package net.minecraft.core.particles;

public abstract class ParticleType<T extends ParticleOptions> {
    /**
     * overrideLimiter is dropped; Minecraft stores it.
     */
    protected ParticleType(boolean overrideLimiter) {}
}
