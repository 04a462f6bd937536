// Stand-in for Minecraft's StreamEncoder: only what Create: Big Pharma calls. Not the real class.
package net.minecraft.network.codec;

@FunctionalInterface
public interface StreamEncoder<B, V> {
    void encode(B buf, V value);
}
