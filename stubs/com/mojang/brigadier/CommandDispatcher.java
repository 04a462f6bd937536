// Stand-in for Brigadier's CommandDispatcher: only what Create: Big Pharma calls. Not the real class.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Command tree. {@link #execute} parses a line token by token (a literal matching the next word wins, else the
 * argument children are tried in order, backtracking), checks each node's {@code requires}, then runs the command of
 * the last node. The error of the deepest failed attempt is thrown.
 */
public class CommandDispatcher<S> {
    private final CommandNode<S> root = new CommandNode<>("", null, s -> true, null, null);

    public CommandNode<S> register(LiteralArgumentBuilder<S> command) {
        CommandNode<S> node = command.build();
        root.addChild(node);
        return root.getChild(node.getName());
    }


    public int execute(String input, S source) throws CommandSyntaxException {
        Object[] result = parse(root, new StringReader(input), source, new LinkedHashMap<>());
        if (result[0] instanceof CommandSyntaxException e) throw e;
        @SuppressWarnings("unchecked") Map<String, Object> args = (Map<String, Object>) result[1];
        @SuppressWarnings("unchecked") CommandNode<S> node = (CommandNode<S>) result[0];
        // Only the last node's command runs. Brigadier's redirects, forks and result consumer are
        // not supported here.
        return node.getCommand().run(new CommandContext<>(source, input, args));
    }

    /** {node, args} on success, {exception} on failure. */
    private Object[] parse(CommandNode<S> node, StringReader reader, S source, Map<String, Object> args) {
        int start = reader.getCursor();
        if (!reader.canRead()) return new Object[]{reader.error("Unknown or incomplete command, see below for error")};
        CommandSyntaxException best = null;
        for (CommandNode<S> child : relevant(node, reader)) {
            if (!child.canUse(source)) continue;
            reader.setCursor(start);
            Map<String, Object> next = new LinkedHashMap<>(args);
            try {
                Object value = child.parse(reader);
                if (reader.canRead() && reader.peek() != ' ')
                    throw reader.error("Expected whitespace to end one argument, but found trailing data");
                if (!child.isLiteral()) next.put(child.getName(), value);
            } catch (CommandSyntaxException e) {
                best = deeper(best, e);
                continue;
            }
            Object[] sub;
            if (!reader.canRead()) {
                if (child.getCommand() != null) return new Object[]{child, next};
                sub = new Object[]{reader.error("Unknown or incomplete command, see below for error")};
            } else {
                reader.skip();
                sub = parse(child, reader, source, next);
                if (!(sub[0] instanceof CommandSyntaxException)) return sub;
            }
            best = deeper(best, (CommandSyntaxException) sub[0]);
        }
        reader.setCursor(start);
        if (best != null) return new Object[]{best};
        return new Object[]{reader.error(node == root ? "Unknown command" : "Incorrect argument for command")};
    }

    private static CommandSyntaxException deeper(CommandSyntaxException a, CommandSyntaxException b) {
        return a == null || b.getCursor() > a.getCursor() ? b : a;
    }

    /** The literal child named by the next word if there is one, else all argument children. */
    private List<CommandNode<S>> relevant(CommandNode<S> node, StringReader reader) {
        String rest = reader.getRemaining();
        int space = rest.indexOf(' ');
        CommandNode<S> literal = node.getChild(space < 0 ? rest : rest.substring(0, space));
        if (literal != null && literal.isLiteral()) return List.of(literal);
        return node.getChildren().stream().filter(c -> !c.isLiteral()).toList();
    }
}
