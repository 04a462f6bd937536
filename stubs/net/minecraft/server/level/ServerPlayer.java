// Stand-in for Minecraft's ServerPlayer: only what Create: Big Pharma calls. Not the real class.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;

/** A logged-in player: what the game would show them is recorded (and printed when PRINT_MESSAGES is set). */
public class ServerPlayer extends Player {
    public static boolean PRINT_MESSAGES = false;
    public final MinecraftServer server;
    /** Null for a player without a client; payloads are only delivered when set. */
    public ServerGamePacketListenerImpl connection;
    private int permissionLevel;
    private final List<Component> messages = new ArrayList<>();

    public ServerPlayer(ServerLevel level, String name) {
        super(level, name);
        this.server = level.getServer();
    }

    public List<Component> receivedMessages() { return messages; }

    public void setPermissionLevel(int level) { permissionLevel = level; }
    public CommandSourceStack createCommandSourceStack() { return new CommandSourceStack(this, permissionLevel); }

    @Override public void sendSystemMessage(Component message) { sendSystemMessage(message, false); }

    public void sendSystemMessage(Component message, boolean actionBar) {
        // Stored and maybe printed here; Minecraft sends it to the client as a packet.
        messages.add(message);
        if (PRINT_MESSAGES) System.out.println((actionBar ? "[action bar] " : "[chat] ") + message.getString());
    }

    @Override public void displayClientMessage(Component message, boolean actionBar) { sendSystemMessage(message, actionBar); }
}
