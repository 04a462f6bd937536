// Stand-in for Minecraft's ServerGamePacketListenerImpl: only what Create: Big Pharma calls. Not the real class.
package net.minecraft.server.network;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

/** A player's connection: present means a client is attached. Records the payloads sent through it. */
public class ServerGamePacketListenerImpl {
    public final MinecraftServer server;
    public final ServerPlayer player;
    private final List<CustomPacketPayload> sent = new ArrayList<>();

    public ServerGamePacketListenerImpl(MinecraftServer server, ServerPlayer player) {
        this.server = server;
        this.player = player;
    }

    /**
     * Only recorded; nothing is encoded or sent, unlike Minecraft.
     */
    public void send(CustomPacketPayload payload) { sent.add(payload); }

}
