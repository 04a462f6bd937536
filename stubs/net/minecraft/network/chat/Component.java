// Stand-in for Minecraft's Component: only what Create: Big Pharma calls. Not the real class.
package net.minecraft.network.chat;

/** Chat text: literal or translatable contents, a style and appended siblings. */
public interface Component {
    /** The whole text, translations resolved through Language, siblings included. */
    String getString();

    MutableComponent copy();

    static MutableComponent literal(String text) { return new MutableComponent(text, null, new Object[0]); }

    static MutableComponent translatable(String key, Object... args) { return new MutableComponent(null, key, args); }

    static MutableComponent empty() { return literal(""); }
}
