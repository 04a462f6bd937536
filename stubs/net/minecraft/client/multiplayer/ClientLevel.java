// Stand-in for Minecraft's ClientLevel: only what Create: Big Pharma calls. Not the real class.
package net.minecraft.client.multiplayer;

import net.minecraft.world.level.Level;

/** The client's view of the world: a level with isClientSide = true (registries and recipes as the integrated server has them). */
public class ClientLevel extends Level {
    public ClientLevel() {
        super(true);
    }
}
