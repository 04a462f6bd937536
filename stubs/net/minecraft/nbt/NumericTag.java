// Stand-in for Minecraft's NumericTag (and ByteTag/IntTag/FloatTag/DoubleTag in one class). Not the real class.
package net.minecraft.nbt;

/** A number tag; {@link #getId()} tells which primitive type it is. */
public final class NumericTag implements Tag {
    private final byte id;
    private final Number value;

    private NumericTag(byte id, Number value) { this.id = id; this.value = value; }

    public static NumericTag ofByte(byte v) { return new NumericTag(TAG_BYTE, v); }
    public static NumericTag ofInt(int v) { return new NumericTag(TAG_INT, v); }
    public static NumericTag ofFloat(float v) { return new NumericTag(TAG_FLOAT, v); }
    public static NumericTag ofDouble(double v) { return new NumericTag(TAG_DOUBLE, v); }

    @Override public byte getId() { return id; }
    public Number getAsNumber() { return value; }
    public byte getAsByte() { return value.byteValue(); }
    /**
     * Truncates float and double values toward zero (-1.5f gives -1), where the game's float and
     * double tags floor them (-1.5f gives -2).
     */
    public int getAsInt() { return value.intValue(); }
    public float getAsFloat() { return value.floatValue(); }

    /**
     * Uses Number.equals, so a NaN float tag equals itself and 0.0f differs from -0.0f; the game's
     * float tag compares with ==, giving the reverse of both.
     */
    @Override public boolean equals(Object o) { return o instanceof NumericTag t && t.id == id && t.value.equals(value); }
    @Override public int hashCode() { return value.hashCode() * 31 + id; }
    @Override public String toString() {
        return value + switch (id) { case TAG_BYTE -> "b"; case TAG_FLOAT -> "f"; case TAG_DOUBLE -> "d"; default -> ""; };
    }
}
