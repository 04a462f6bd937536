// Stand-in for Minecraft's StreamDecoder: only what Create: Big Pharma calls. Not the real class.
package net.minecraft.network.codec;

@FunctionalInterface
public interface StreamDecoder<B, V> {
    V decode(B buf);
}
