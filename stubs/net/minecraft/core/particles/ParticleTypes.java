// Stand-in for Minecraft's ParticleTypes: only what Create: Big Pharma calls. Not the real class.
package net.minecraft.core.particles;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public final class ParticleTypes {
    public static final SimpleParticleType BUBBLE_POP = register("bubble_pop");
    public static final SimpleParticleType CLOUD = register("cloud");
    public static final SimpleParticleType CRIT = register("crit");
    public static final SimpleParticleType ENCHANT = register("enchant");
    public static final SimpleParticleType END_ROD = register("end_rod");
    public static final SimpleParticleType FALLING_HONEY = register("falling_honey");
    public static final SimpleParticleType FALLING_WATER = register("falling_water");
    public static final SimpleParticleType POOF = register("poof");
    public static final SimpleParticleType SMOKE = register("smoke");
    public static final SimpleParticleType WITCH = register("witch");

    private static SimpleParticleType register(String name) {
        // The overrideLimiter flag is dropped by this stub's ParticleType, unlike Minecraft, which
        // keeps it for getOverrideLimiter().
        return Registry.register(BuiltInRegistries.PARTICLE_TYPE, ResourceLocation.withDefaultNamespace(name), new SimpleParticleType(false));
    }

    private ParticleTypes() {}
}
