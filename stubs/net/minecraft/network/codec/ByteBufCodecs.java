// Stand-in for Minecraft's ByteBufCodecs: only what Create: Big Pharma calls. Not the real class.
package net.minecraft.network.codec;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.IntFunction;

/** Stream codecs for primitives, strings and collections. */
public final class ByteBufCodecs {
    private ByteBufCodecs() {}

    public static final int MAX_STRING_LENGTH = 32767;

    public static void writeVarInt(ByteBuf buf, int value) {
        while ((value & ~0x7F) != 0) { buf.writeByte(value & 0x7F | 0x80); value >>>= 7; }
        buf.writeByte(value);
    }

    public static int readVarInt(ByteBuf buf) {
        int value = 0;
        for (int shift = 0; ; shift += 7) {
            if (shift >= 35) throw new IllegalStateException("VarInt too big");
            byte b = buf.readByte();
            value |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) return value;
        }
    }

    public static final StreamCodec<ByteBuf, Boolean> BOOL = StreamCodec.of(ByteBuf::writeBoolean, ByteBuf::readBoolean);
    public static final StreamCodec<ByteBuf, Integer> INT = StreamCodec.of(ByteBuf::writeInt, ByteBuf::readInt);
    public static final StreamCodec<ByteBuf, Integer> VAR_INT = StreamCodec.of(ByteBufCodecs::writeVarInt, ByteBufCodecs::readVarInt);
    public static final StreamCodec<ByteBuf, Float> FLOAT = StreamCodec.of(ByteBuf::writeFloat, ByteBuf::readFloat);
    /** VarInt byte length + UTF-8 bytes, at most 32767 characters. */
    public static final StreamCodec<ByteBuf, String> STRING_UTF8 = StreamCodec.of((buf, s) -> {
        // Throws IllegalStateException where the game throws EncoderException.
        if (s.length() > MAX_STRING_LENGTH) throw new IllegalStateException("String too big (was " + s.length() + " characters, max " + MAX_STRING_LENGTH + ")");
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        writeVarInt(buf, bytes.length);
        buf.writeBytes(bytes);
    }, buf -> {
        int len = readVarInt(buf);
        // Checks only the byte length and throws IllegalStateException; the game throws
        // DecoderException and also rejects a decoded string of more than 32767 characters.
        if (len < 0 || len > MAX_STRING_LENGTH * 3 || len > buf.readableBytes()) throw new IllegalStateException("Bad string length " + len);
        byte[] bytes = new byte[len];
        buf.readBytes(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    });

    /** VarInt size, then each element. */
    public static <B extends ByteBuf, V, C extends Collection<V>> StreamCodec<B, C> collection(IntFunction<C> factory, StreamCodec<? super B, V> codec) {
        return StreamCodec.of((buf, c) -> {
            writeVarInt(buf, c.size());
            for (V v : c) codec.encode(buf, v);
        }, buf -> {
            int n = readVarInt(buf);
            if (n < 0) throw new IllegalStateException("Bad collection size " + n);
            C c = factory.apply(Math.min(n, 1024));
            for (int i = 0; i < n; i++) c.add(codec.decode(buf));
            return c;
        });
    }

    public static <B extends ByteBuf, V> StreamCodec.CodecOperation<B, V, List<V>> list() {
        return codec -> collection(ArrayList::new, codec);
    }
}
