// Stand-in for Minecraft's StringTag: only what Create: Big Pharma calls. Not the real class.
package net.minecraft.nbt;

public record StringTag(String value) implements Tag {
    public StringTag { if (value == null) throw new NullPointerException("Null string not allowed"); }
    public static StringTag valueOf(String value) { return new StringTag(value); }
    @Override public byte getId() { return TAG_STRING; }
    @Override public String getAsString() { return value; }
    @Override public String toString() { return '"' + value.replace("\\", "\\\\").replace("\"", "\\\"") + '"'; }
}
