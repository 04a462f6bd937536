// Stand-in for Minecraft's NbtOps: only what Create: Big Pharma calls. Not the real class.
package net.minecraft.nbt;

import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Stream;

/** DynamicOps over NBT tags. Booleans are bytes. */
public class NbtOps implements DynamicOps<Tag> {
    public static final NbtOps INSTANCE = new NbtOps();

    protected NbtOps() {}

    @Override public Tag empty() { return EndTag.INSTANCE; }
    @Override public Tag createInt(int v) { return NumericTag.ofInt(v); }
    @Override public Tag createFloat(float v) { return NumericTag.ofFloat(v); }
    @Override public Tag createDouble(double v) { return NumericTag.ofDouble(v); }
    @Override public Tag createBoolean(boolean v) { return NumericTag.ofByte((byte) (v ? 1 : 0)); }
    @Override public Tag createString(String v) { return StringTag.valueOf(v); }

    @Override public Tag createList(Stream<Tag> values) {
        ListTag list = new ListTag();
        // Mixed element types throw here, from ListTag.add; the game's NbtOps wraps each element
        // in a compound instead.
        values.forEach(list::add);
        return list;
    }

    @Override public Tag createMap(Map<String, Tag> values) {
        CompoundTag tag = new CompoundTag();
        values.forEach(tag::put);
        return tag;
    }

    @Override public DataResult<Number> getNumberValue(Tag in) {
        return in instanceof NumericTag n ? DataResult.success(n.getAsNumber()) : DataResult.error(() -> "Not a number: " + in);
    }

    @Override public DataResult<Boolean> getBooleanValue(Tag in) {
        return in instanceof NumericTag n ? DataResult.success(n.getAsByte() != 0) : DataResult.error(() -> "Not a boolean: " + in);
    }

    @Override public DataResult<String> getStringValue(Tag in) {
        return in instanceof StringTag s ? DataResult.success(s.value()) : DataResult.error(() -> "Not a string: " + in);
    }

    @Override public DataResult<Stream<Tag>> getStream(Tag in) {
        return in instanceof ListTag l ? DataResult.success(l.stream()) : DataResult.error(() -> "Not a list: " + in);
    }

    @Override public DataResult<Map<String, Tag>> getMap(Tag in) {
        if (!(in instanceof CompoundTag c)) return DataResult.error(() -> "Not a map: " + in);
        Map<String, Tag> m = new LinkedHashMap<>();
        for (String k : c.getAllKeys()) m.put(k, c.get(k));
        return DataResult.success(m);
    }

    @Override public String toString() { return "NBT"; }
}
