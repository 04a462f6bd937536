/*
 * Sends the current visual effect id and intensity to the client, where PharmaNetwork stores them
 * in PharmaVisualState.
 */
package com.belbetra.createbigpharma.network;

import com.belbetra.createbigpharma.CreateBigPharma;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

/**
 * Server to client: the active visual effect id and its intensity.
 */
public record VisualStatePayload(String visualId, float intensity) implements CustomPacketPayload {
    public static final Type<VisualStatePayload> TYPE = new Type<>(CreateBigPharma.asResource("visual_state"));
    /**
     * The id goes as a UTF-8 string followed by the float intensity. Both directions use this one
     * codec, so the read order always matches the write order.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, VisualStatePayload> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.STRING_UTF8, VisualStatePayload::visualId,
            ByteBufCodecs.FLOAT, VisualStatePayload::intensity,
            VisualStatePayload::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
