// Stand-in for Minecraft's ClientGamePacketListener: only what Create: Big Pharma calls. Not the real class.
package net.minecraft.network.protocol.game;

public interface ClientGamePacketListener {
}
