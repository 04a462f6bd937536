// Stand-in for Minecraft's ResourceLocationArgument: only what Create: Big Pharma calls. Not the real class.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.resources.ResourceLocation;

/** An id like "createbigpharma:aspirin" (no namespace = "minecraft"). */
public class ResourceLocationArgument implements ArgumentType<ResourceLocation> {
    public static ResourceLocationArgument id() { return new ResourceLocationArgument(); }

    public static ResourceLocation getId(CommandContext<CommandSourceStack> context, String name) {
        return context.getArgument(name, ResourceLocation.class);
    }

    @Override public ResourceLocation parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        while (reader.canRead() && reader.peek() != ' ') reader.skip();
        String text = reader.getString().substring(start, reader.getCursor());
        try {
            if (!text.chars().allMatch(c -> isAllowed((char) c)) || text.isEmpty() || text.indexOf(':') != text.lastIndexOf(':'))
                throw new IllegalArgumentException();
            return ResourceLocation.parse(text);
        } catch (RuntimeException e) {
            reader.setCursor(start);
            throw reader.error("Invalid ID '" + text + "'");
        }
    }

    private static boolean isAllowed(char c) {
        return c >= '0' && c <= '9' || c >= 'a' && c <= 'z' || c == '_' || c == ':' || c == '/' || c == '.' || c == '-';
    }
}
