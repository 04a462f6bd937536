// Stand-in for Minecraft's DamageSources: only what Create: Big Pharma calls. Not the real class.
package net.minecraft.world.damagesource;

public class DamageSources {
    private final DamageSource magic = new DamageSource("magic");

    public DamageSource magic() { return magic; }
}
