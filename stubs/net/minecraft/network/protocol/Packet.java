// Stand-in for Minecraft's Packet: only what Create: Big Pharma calls. Not the real class.
package net.minecraft.network.protocol;

/** A packet for a listener of type T. */
public interface Packet<T> {
}
