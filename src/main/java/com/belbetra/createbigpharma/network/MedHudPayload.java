/*
 * Carries the list of medical HUD entries from server to client, identified by the med_hud type
 * id.
 */
package com.belbetra.createbigpharma.network;

import com.belbetra.createbigpharma.CreateBigPharma;

import io.netty.buffer.ByteBuf;

import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

/**
 * Server to client: the entries shown on the medical HUD.
 */
public record MedHudPayload(List<Entry> entries) implements CustomPacketPayload {
    public record Entry(String name, int color, float level, float tolerance, boolean overdose) {
        /**
         * Writes name as UTF-8, then color, level, tolerance and overdose, and reads them back in
         * the same order into the constructor. Changing the order on one side breaks decoding.
         */
        public static final StreamCodec<ByteBuf, Entry> STREAM_CODEC = StreamCodec.composite(
                ByteBufCodecs.STRING_UTF8, Entry::name,
                ByteBufCodecs.INT, Entry::color,
                ByteBufCodecs.FLOAT, Entry::level,
                ByteBufCodecs.FLOAT, Entry::tolerance,
                ByteBufCodecs.BOOL, Entry::overdose,
                Entry::new);
    }

    public static final Type<MedHudPayload> TYPE = new Type<>(CreateBigPharma.asResource("med_hud"));
    /**
     * The entry list is written as a count followed by each entry through Entry.STREAM_CODEC.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, MedHudPayload> STREAM_CODEC = StreamCodec.composite(
            Entry.STREAM_CODEC.apply(ByteBufCodecs.list()), MedHudPayload::entries,
            MedHudPayload::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
