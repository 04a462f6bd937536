// Stand-in for Minecraft's FriendlyByteBuf: only what Create: Big Pharma calls. Not the real class.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.WrappedByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;

/** A netty ByteBuf with the game's helpers (VarInt, enums). */
public class FriendlyByteBuf extends WrappedByteBuf {
    public FriendlyByteBuf(ByteBuf source) { super(source); }

    public FriendlyByteBuf writeVarInt(int value) { ByteBufCodecs.writeVarInt(this, value); return this; }
    public int readVarInt() { return ByteBufCodecs.readVarInt(this); }

    public FriendlyByteBuf writeEnum(Enum<?> value) { return writeVarInt(value.ordinal()); }
    public <T extends Enum<T>> T readEnum(Class<T> type) {
        int i = readVarInt();
        T[] values = type.getEnumConstants();
        // The game's buffer indexes directly and throws ArrayIndexOutOfBoundsException instead.
        if (i < 0 || i >= values.length) throw new IllegalArgumentException("Bad ordinal " + i + " for " + type.getSimpleName());
        return values[i];
    }
}
