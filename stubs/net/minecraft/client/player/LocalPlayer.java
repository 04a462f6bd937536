// Stand-in for Minecraft's LocalPlayer: only what Create: Big Pharma calls. Not the real class.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.player.Player;

/** The client's own player (aged by Minecraft.tick, effects mirrored from the server player by the client start). */
public class LocalPlayer extends Player {
    public LocalPlayer(ClientLevel level, String name) {
        super(level, name);
    }
}
