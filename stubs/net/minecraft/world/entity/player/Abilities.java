// Stand-in for Minecraft's Abilities: only what Create: Big Pharma calls. Not the real class.
package net.minecraft.world.entity.player;

public class Abilities {
    public boolean invulnerable;
    public boolean instabuild;
}
