// Stand-in for Mojang DFU's DynamicOps: only what Create: Big Pharma calls. Not the real class.
package com.mojang.serialization;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Stream;

/** A serialized format (JSON, NBT). Maps are keyed by strings, as both formats are. */
public interface DynamicOps<T> {
    T empty();
    T createInt(int v);
    T createFloat(float v);
    T createDouble(double v);
    T createBoolean(boolean v);
    T createString(String v);
    T createList(Stream<T> values);
    T createMap(Map<String, T> values);

    DataResult<Number> getNumberValue(T input);
    DataResult<Boolean> getBooleanValue(T input);
    DataResult<String> getStringValue(T input);
    DataResult<Stream<T>> getStream(T input);
    /** Entries of a map, in order. */
    DataResult<Map<String, T>> getMap(T input);

    default T createNumeric(Number n) {
        if (n instanceof Float f) return createFloat(f);
        double d = n.doubleValue();
        // Here 2.0 becomes the int 2; DFU's JsonOps conversion picks byte, short, int or long for
        // whole values.
        if (d == Math.rint(d) && Math.abs(d) <= Integer.MAX_VALUE) return createInt((int) d);
        return createDouble(d);
    }

    /** Converts a value of this format into another format. */
    default <U> U convertTo(DynamicOps<U> out, T input) {
        DataResult<Map<String, T>> map = getMap(input);
        if (map.isSuccess()) {
            Map<String, U> m = new LinkedHashMap<>();
            map.getOrThrow().forEach((k, v) -> m.put(k, convertTo(out, v)));
            return out.createMap(m);
        }
        DataResult<Stream<T>> list = getStream(input);
        if (list.isSuccess()) return out.createList(list.getOrThrow().map(v -> convertTo(out, v)));
        DataResult<String> s = getStringValue(input);
        if (s.isSuccess()) return out.createString(s.getOrThrow());
        DataResult<Number> n = getNumberValue(input);
        if (n.isSuccess()) return out.createNumeric(n.getOrThrow());
        DataResult<Boolean> b = getBooleanValue(input);
        if (b.isSuccess()) return out.createBoolean(b.getOrThrow());
        return out.empty();
    }
}
