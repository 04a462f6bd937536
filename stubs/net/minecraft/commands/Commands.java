// Stand-in for Minecraft's Commands: only what Create: Big Pharma calls. Not the real class.
package net.minecraft.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.network.chat.Component;

/** The server's command dispatcher; the server posts RegisterCommandsEvent with {@link #getDispatcher()}. */
public class Commands {
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

    public Commands() {}

    public CommandDispatcher<CommandSourceStack> getDispatcher() { return dispatcher; }

    public static LiteralArgumentBuilder<CommandSourceStack> literal(String name) { return LiteralArgumentBuilder.literal(name); }

    public static <T> RequiredArgumentBuilder<CommandSourceStack, T> argument(String name, ArgumentType<T> type) {
        return RequiredArgumentBuilder.argument(name, type);
    }

    /** Runs a typed line ("/" optional); a syntax error or crash is sent to the source as a red message. Returns the command result (0 on failure). */
    public int performPrefixedCommand(CommandSourceStack source, String line) {
        String command = line.startsWith("/") ? line.substring(1) : line;
        try {
            return dispatcher.execute(command, source);
        } catch (CommandSyntaxException e) {
            // Only the message is sent; Minecraft adds a line marking where parsing failed.
            source.sendFailure(Component.literal(e.getMessage()));
        } catch (RuntimeException e) {
            e.printStackTrace();
            source.sendFailure(Component.literal("An unexpected error occurred trying to execute that command: " + e));
        }
        return 0;
    }
}
