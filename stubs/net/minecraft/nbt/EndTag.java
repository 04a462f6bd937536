// Stand-in for Minecraft's EndTag: only what Create: Big Pharma calls. Not the real class.
package net.minecraft.nbt;

/** The empty tag. */
public final class EndTag implements Tag {
    public static final EndTag INSTANCE = new EndTag();
    private EndTag() {}
    @Override public byte getId() { return TAG_END; }
    @Override public String toString() { return "END"; }
}
