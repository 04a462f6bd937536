// Stand-in for Minecraft's ParticleOptions: only what Create: Big Pharma calls. Not the real class.
package net.minecraft.core.particles;

public interface ParticleOptions {
}
