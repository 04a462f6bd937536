// Stand-in for NeoForge's PacketDistributor: only what Create: Big Pharma calls. Not the real class.
package net.neoforged.neoforge.network;

import io.netty.buffer.Unpooled;

import java.util.concurrent.CompletableFuture;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/**
 * Sends payloads to players. In the stand-in the client lives in the same process: each payload is encoded with its
 * registered STREAM_CODEC, decoded again and handed to the registered client handler.
 */
public final class PacketDistributor {
    private PacketDistributor() {}

    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload, CustomPacketPayload... payloads) {
        // A player with no connection makes this return without sending anything, whereas
        // NeoForge's sendToPlayer uses the connection directly. The extra payloads are also
        // delivered one by one here, while NeoForge sends them together as one bundle.
        if (player.connection == null) return;
        deliver(player, payload);
        for (CustomPacketPayload p : payloads) deliver(player, p);
    }

    public static void sendToAllPlayers(CustomPacketPayload payload, CustomPacketPayload... payloads) {
        MinecraftServer server = MinecraftServer.current();
        if (server == null) return;
        for (ServerPlayer player : server.getPlayerList().getPlayers()) sendToPlayer(player, payload, payloads);
    }

    @SuppressWarnings("unchecked")
    private static <T extends CustomPacketPayload> void deliver(ServerPlayer player, CustomPacketPayload payload) {
        PayloadRegistrar.Registration<T> reg = (PayloadRegistrar.Registration<T>) PayloadRegistrar.clientbound(payload.type().id());
        if (reg == null) throw new IllegalStateException("Unknown payload type " + payload.type().id() + " (not registered)");
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer(), player.level().registryAccess());
        try {
            reg.codec().encode(buf, (T) payload);
            T received = reg.codec().decode(buf);
            if (buf.isReadable()) throw new IllegalStateException("Payload " + reg.type().id() + " left " + buf.readableBytes() + " bytes unread");
            player.connection.send(received);
            // The client handler runs on the calling thread before sendToPlayer returns, unlike
            // NeoForge, where the payload travels over the network and the handler runs later on
            // the receiving side.
            reg.clientHandler().handle(received, CLIENT_CONTEXT);
        } finally {
            buf.release();
        }
    }

    private static final IPayloadContext CLIENT_CONTEXT = new IPayloadContext() {
        @Override public CompletableFuture<Void> enqueueWork(Runnable work) {
            work.run();
            return CompletableFuture.completedFuture(null);
        }

    };
}
