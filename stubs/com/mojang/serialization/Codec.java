// Stand-in for Mojang DFU's Codec: only what Create: Big Pharma calls. Not the real class.
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Function;

/**
 * Decodes a value from / encodes it to any DynamicOps format. Implementations give {@code decode} (value + rest of
 * the input) and {@code encode} (the prefix may be ignored: values here are always encoded whole).
 */
public interface Codec<A> {
    <T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T input);

    <T> DataResult<T> encode(A value, DynamicOps<T> ops, T prefix);

    default <T> DataResult<A> parse(DynamicOps<T> ops, T input) { return decode(ops, input).map(Pair::getFirst); }

    default <T> DataResult<T> encodeStart(DynamicOps<T> ops, A value) { return encode(value, ops, ops.empty()); }

    /** Base for codecs written as parse + encodeStart. */
    abstract class Simple<A> implements Codec<A> {
        @Override public abstract <T> DataResult<A> parse(DynamicOps<T> ops, T input);
        @Override public abstract <T> DataResult<T> encodeStart(DynamicOps<T> ops, A value);
        @Override public <T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T input) { return parse(ops, input).map(a -> Pair.of(a, ops.empty())); }
        @Override public <T> DataResult<T> encode(A value, DynamicOps<T> ops, T prefix) { return encodeStart(ops, value); }
    }

    Codec<Boolean> BOOL = primitive("Bool", DynamicOps::getBooleanValue, DynamicOps::createBoolean);
    Codec<Integer> INT = numeric("Int", Number::intValue, DynamicOps::createInt);
    Codec<Float> FLOAT = numeric("Float", Number::floatValue, DynamicOps::createFloat);
    Codec<String> STRING = primitive("String", DynamicOps::getStringValue, DynamicOps::createString);

    /** Reads / creates a primitive through the ops (internal helpers). */
    interface Reader<A> { <T> DataResult<A> read(DynamicOps<T> ops, T input); }
    interface Create<A> { <T> T create(DynamicOps<T> ops, A value); }

    private static <A> Codec<A> primitive(String name, Reader<A> reader, Create<A> create) {
        return new Simple<>() {
            public <T> DataResult<A> parse(DynamicOps<T> ops, T input) { return reader.read(ops, input); }
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, A value) { return DataResult.success(create.create(ops, value)); }
            public String toString() { return name; }
        };
    }

    private static <A extends Number> Codec<A> numeric(String name, Function<Number, A> convert, Create<A> create) {
        return primitive(name, new Reader<>() {
            public <T> DataResult<A> read(DynamicOps<T> ops, T in) { return ops.getNumberValue(in).map(convert); }
        }, create);
    }

    static <E> Codec<List<E>> list(Codec<E> element) {
        return new Simple<>() {
            public <T> DataResult<List<E>> parse(DynamicOps<T> ops, T input) {
                DataResult<java.util.stream.Stream<T>> stream = ops.getStream(input);
                if (stream.isError()) return DataResult.error(() -> "Not a list: " + input);
                List<E> out = new ArrayList<>();
                List<T> items = stream.getOrThrow().toList();
                for (int i = 0; i < items.size(); i++) {
                    DataResult<E> r = element.parse(ops, items.get(i));
                    // The first failing element ends decoding with an error and no partial list;
                    // DFU's list codec goes on through the remaining elements and keeps the good
                    // ones as a partial result.
                    if (r.isError()) { int idx = i; return DataResult.error(() -> "[" + idx + "]: " + r.message()); }
                    out.add(r.getOrThrow());
                }
                return DataResult.success(out);
            }
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, List<E> value) {
                List<T> out = new ArrayList<>();
                for (E e : value) {
                    DataResult<T> r = element.encodeStart(ops, e);
                    // Encoding also stops at the first element that fails, where DFU still encodes
                    // the rest and merges their errors.
                    if (r.isError()) return DataResult.error(r::message);
                    out.add(r.getOrThrow());
                }
                return DataResult.success(ops.createList(out.stream()));
            }
            public String toString() { return "List[" + element + "]"; }
        };
    }

    static <K, V> Codec<Map<K, V>> unboundedMap(Codec<K> keyCodec, Codec<V> valueCodec) {
        return new Simple<>() {
            public <T> DataResult<Map<K, V>> parse(DynamicOps<T> ops, T input) {
                DataResult<Map<String, T>> map = ops.getMap(input);
                if (map.isError()) return DataResult.error(map::message);
                Map<K, V> out = new LinkedHashMap<>();
                for (Map.Entry<String, T> e : map.getOrThrow().entrySet()) {
                    DataResult<K> k = keyCodec.parse(ops, ops.createString(e.getKey()));
                    // Decoding stops at the first bad key or value with no partial map; DFU's
                    // unboundedMap goes on through the other entries and keeps the good ones as a
                    // partial result.
                    if (k.isError()) return DataResult.error(() -> "key " + e.getKey() + ": " + k.message());
                    DataResult<V> v = valueCodec.parse(ops, e.getValue());
                    if (v.isError()) return DataResult.error(() -> e.getKey() + ": " + v.message());
                    out.put(k.getOrThrow(), v.getOrThrow());
                }
                return DataResult.success(out);
            }
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, Map<K, V> value) {
                Map<String, T> out = new LinkedHashMap<>();
                for (Map.Entry<K, V> e : value.entrySet()) {
                    DataResult<String> k = keyCodec.encodeStart(ops, e.getKey()).flatMap(ops::getStringValue);
                    if (k.isError()) return DataResult.error(() -> "Map key must be a string: " + k.message());
                    DataResult<T> v = valueCodec.encodeStart(ops, e.getValue());
                    if (v.isError()) return DataResult.error(v::message);
                    out.put(k.getOrThrow(), v.getOrThrow());
                }
                return DataResult.success(ops.createMap(out));
            }
        };
    }

    /** Codec that decodes via {@code decode} (may fail) and encodes via {@code encode}. */
    default <S> Codec<S> flatXmap(Function<? super A, ? extends DataResult<? extends S>> decode,
                                  Function<? super S, ? extends DataResult<? extends A>> encode) {
        Codec<A> self = this;
        return new Simple<>() {
            public <T> DataResult<S> parse(DynamicOps<T> ops, T input) {
                return self.parse(ops, input).flatMap(a -> {
                    try {
                        DataResult<? extends S> r = decode.apply(a);
                        return r.isSuccess() ? DataResult.success(r.getOrThrow()) : DataResult.error(r::message);
                    } catch (RuntimeException e) {
                        // A RuntimeException thrown by decode, and so by the functions given to
                        // xmap or comapFlatMap, becomes an error result here; DFU's flatXmap does
                        // not catch it, so there the exception reaches the caller.
                        return DataResult.error(() -> "Invalid value " + a + ": " + e.getMessage());
                    }
                });
            }
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, S value) {
                DataResult<? extends A> a = encode.apply(value);
                return a.isSuccess() ? self.encodeStart(ops, a.getOrThrow()) : DataResult.error(a::message);
            }
            public String toString() { return self.toString(); }
        };
    }

    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        return flatXmap(a -> DataResult.success(to.apply(a)), s -> DataResult.success(from.apply(s)));
    }

    default <S> Codec<S> comapFlatMap(Function<? super A, ? extends DataResult<? extends S>> to, Function<? super S, ? extends A> from) {
        return flatXmap(to, s -> DataResult.success(from.apply(s)));
    }

    default Codec<List<A>> listOf() { return list(this); }

    default MapCodec<A> fieldOf(String name) {
        Codec<A> self = this;
        return new MapCodec<>() {
            public <T> DataResult<A> decode(DynamicOps<T> ops, Map<String, T> input) {
                T v = input.get(name);
                if (v == null) return DataResult.error(() -> "No key " + name + " in " + input);
                return self.parse(ops, v).mapError(e -> name + ": " + e);
            }
            public <T> DataResult<Void> encode(A value, DynamicOps<T> ops, Map<String, T> out) {
                DataResult<T> r = self.encodeStart(ops, value);
                if (r.isError()) return DataResult.error(() -> name + ": " + r.message());
                out.put(name, r.getOrThrow());
                return DataResult.success(null);
            }
        };
    }

    default MapCodec<Optional<A>> optionalFieldOf(String name) {
        Codec<A> self = this;
        return new MapCodec<>() {
            public <T> DataResult<Optional<A>> decode(DynamicOps<T> ops, Map<String, T> input) {
                T v = input.get(name);
                if (v == null || v.equals(ops.empty())) return DataResult.success(Optional.empty());
                return self.parse(ops, v).mapError(e -> name + ": " + e).map(Optional::of);
            }
            public <T> DataResult<Void> encode(Optional<A> value, DynamicOps<T> ops, Map<String, T> out) {
                if (value.isEmpty()) return DataResult.success(null);
                DataResult<T> r = self.encodeStart(ops, value.get());
                if (r.isError()) return DataResult.error(() -> name + ": " + r.message());
                out.put(name, r.getOrThrow());
                return DataResult.success(null);
            }
        };
    }

    /** Missing field decodes to {@code defaultValue}; the default is not written. */
    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        return optionalFieldOf(name).xmap(o -> o.orElse(defaultValue),
                a -> Objects.equals(a, defaultValue) ? Optional.empty() : Optional.of(a));
    }
}
