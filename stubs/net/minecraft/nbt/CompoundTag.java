// Stand-in for Minecraft's CompoundTag: only what Create: Big Pharma calls. Not the real class.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

/** String-keyed map of tags. Getters return 0 / "" / a new empty tag when the key is missing or of another type. */
public class CompoundTag implements Tag {
    /**
     * Keeps keys in insertion order, so getAllKeys and toString follow the order of the put calls;
     * the game's compound is backed by a hash map with no fixed order.
     */
    private final Map<String, Tag> tags = new LinkedHashMap<>();

    @Override public byte getId() { return TAG_COMPOUND; }

    public Tag put(String key, Tag value) {
        if (value == null) throw new NullPointerException("Null value for key " + key);
        return tags.put(key, value);
    }
    public void putInt(String key, int v) { put(key, NumericTag.ofInt(v)); }
    public void putFloat(String key, float v) { put(key, NumericTag.ofFloat(v)); }
    public void putBoolean(String key, boolean v) { put(key, NumericTag.ofByte((byte) (v ? 1 : 0))); }

    public Tag get(String key) { return tags.get(key); }
    public boolean contains(String key) { return tags.containsKey(key); }
    public Set<String> getAllKeys() { return tags.keySet(); }
    public boolean isEmpty() { return tags.isEmpty(); }

    private NumericTag num(String key) { return tags.get(key) instanceof NumericTag n ? n : NumericTag.ofInt(0); }
    public int getInt(String key) { return num(key).getAsInt(); }
    public float getFloat(String key) { return num(key).getAsFloat(); }
    public boolean getBoolean(String key) { return num(key).getAsByte() != 0; }
    public CompoundTag getCompound(String key) { return tags.get(key) instanceof CompoundTag c ? c : new CompoundTag(); }
    public ListTag getList(String key, int elementType) {
        if (tags.get(key) instanceof ListTag l && (l.isEmpty() || l.getElementType() == elementType)) return l;
        return new ListTag();
    }

    @Override public boolean equals(Object o) { return o instanceof CompoundTag c && c.tags.equals(tags); }
    @Override public int hashCode() { return tags.hashCode(); }
    @Override public String toString() {
        return tags.entrySet().stream().map(e -> e.getKey() + ":" + e.getValue()).collect(Collectors.joining(",", "{", "}"));
    }
}
