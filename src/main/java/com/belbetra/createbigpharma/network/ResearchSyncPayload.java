/*
 * Sends the full lists of discovered compound ids and analyzed fragment ids to the client, where
 * PharmaNetwork hands them to ClientResearchData.set.
 */
package com.belbetra.createbigpharma.network;

import com.belbetra.createbigpharma.CreateBigPharma;

import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

/** Server to client: discovered compounds and analyzed fragments. */
public record ResearchSyncPayload(List<ResourceLocation> compounds, List<ResourceLocation> fragments) implements CustomPacketPayload {
    public static final Type<ResearchSyncPayload> TYPE = new Type<>(CreateBigPharma.asResource("research_sync"));
    /**
     * Each list is written as a count plus its ResourceLocations, compounds first and fragments
     * second. Decoding reads them in the same order into the constructor.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, ResearchSyncPayload> STREAM_CODEC = StreamCodec.composite(
            ResourceLocation.STREAM_CODEC.apply(ByteBufCodecs.list()), ResearchSyncPayload::compounds,
            ResourceLocation.STREAM_CODEC.apply(ByteBufCodecs.list()), ResearchSyncPayload::fragments,
            ResearchSyncPayload::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
