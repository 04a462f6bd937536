// Stand-in for Minecraft's dedicated server Main: only what Create: Big Pharma calls. Not the real class.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.LinkedBlockingQueue;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;

/**
 * Server start: boots, logs in one operator (permission 4) with a connection, ticks 20 times a second on the
 * server thread, runs each stdin line as that player's command; EOF stops the server.
 */
public final class Main {
    private static final String EOF = "\u0000eof";

    public static void main(String[] args) throws Exception {
        MinecraftServer server = new MinecraftServer();
        ServerPlayer.PRINT_MESSAGES = true;
        ServerPlayer player = new ServerPlayer(server.overworld(), args.length > 0 ? args[0] : "Operator");
        player.connection = new ServerGamePacketListenerImpl(server, player);
        player.setPermissionLevel(4);
        CommandSourceStack source = player.createCommandSourceStack();
        LinkedBlockingQueue<String> lines = new LinkedBlockingQueue<>();

        Thread serverThread = new Thread(() -> {
            server.placeNewPlayer(player);
            System.out.println("[server] ready: type commands (leading / optional), end input to stop");
            long next = System.nanoTime();
            while (true) {
                String line = lines.poll(); // one typed line per tick
                if (line == EOF) {
                    server.saveAll();
                    System.out.println("[server] stopped after " + server.getTickCount() + " ticks");
                    return;
                }
                if (line != null && !line.isBlank()) {
                    System.out.println("> " + line);
                    try {
                        server.getCommands().performPrefixedCommand(source, line.strip());
                    } catch (RuntimeException e) {
                        System.out.println("[error] " + e);
                    }
                }
                server.tickServer();
                next += 50_000_000L;
                long wait = next - System.nanoTime();
                if (wait > 0) {
                    try { Thread.sleep(wait / 1_000_000L, (int) (wait % 1_000_000L)); } catch (InterruptedException e) { return; }
                }
            }
        }, "Server thread");
        serverThread.start();

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) lines.add(line);
        lines.add(EOF);
        serverThread.join();
        System.exit(0);
    }
}
