// Stand-in for Minecraft's Tag: only what Create: Big Pharma calls. Not the real class.
package net.minecraft.nbt;

/** An NBT value. See NumericTag, StringTag, ListTag, CompoundTag, EndTag. */
public interface Tag {
    byte TAG_END = 0, TAG_BYTE = 1, TAG_INT = 3, TAG_FLOAT = 5, TAG_DOUBLE = 6, TAG_STRING = 8, TAG_LIST = 9, TAG_COMPOUND = 10;

    byte getId();

    /** Raw text for a StringTag, SNBT for anything else. */
    default String getAsString() { return toString(); }
}
