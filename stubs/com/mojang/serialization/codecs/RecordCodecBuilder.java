// Stand-in for Mojang DFU's RecordCodecBuilder: only what Create: Big Pharma calls. Not the real class.
package com.mojang.serialization.codecs;

import com.mojang.datafixers.util.Functions.*;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.MapCodec;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/** One field of a record codec (its map codec plus the getter), or a finished record (getter = identity). */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class RecordCodecBuilder<O, F> {
    final MapCodec<F> codec;
    final Function<O, F> getter;

    public RecordCodecBuilder(MapCodec<F> codec, Function<O, F> getter) { this.codec = codec; this.getter = getter; }

    public static <O> Codec<O> create(Function<Instance<O>, ? extends RecordCodecBuilder<O, O>> builder) {
        return mapCodec(builder).codec();
    }

    public static <O> MapCodec<O> mapCodec(Function<Instance<O>, ? extends RecordCodecBuilder<O, O>> builder) {
        return builder.apply(new Instance<>()).codec;
    }

    public static final class Instance<O> {
        /**
         * Only groups of 3 to 7 and of 12 fields exist here; DFU's Instance has a group overload
         * for every count from 1 to 16.
         */
        public <A, B, C> P3<O, A, B, C> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c) { return new P3<>(a, b, c); }
        public <A, B, C, D> P4<O, A, B, C, D> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c, RecordCodecBuilder<O, D> d) { return new P4<>(a, b, c, d); }
        public <A, B, C, D, E> P5<O, A, B, C, D, E> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c, RecordCodecBuilder<O, D> d, RecordCodecBuilder<O, E> e) { return new P5<>(a, b, c, d, e); }
        public <A, B, C, D, E, F> P6<O, A, B, C, D, E, F> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c, RecordCodecBuilder<O, D> d, RecordCodecBuilder<O, E> e, RecordCodecBuilder<O, F> f) { return new P6<>(a, b, c, d, e, f); }
        public <A, B, C, D, E, F, G> P7<O, A, B, C, D, E, F, G> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c, RecordCodecBuilder<O, D> d, RecordCodecBuilder<O, E> e, RecordCodecBuilder<O, F> f, RecordCodecBuilder<O, G> g) { return new P7<>(a, b, c, d, e, f, g); }
        public <A, B, C, D, E, F, G, H, I, J, K, L> P12<O, A, B, C, D, E, F, G, H, I, J, K, L> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c, RecordCodecBuilder<O, D> d, RecordCodecBuilder<O, E> e, RecordCodecBuilder<O, F> f, RecordCodecBuilder<O, G> g, RecordCodecBuilder<O, H> h, RecordCodecBuilder<O, I> i, RecordCodecBuilder<O, J> j, RecordCodecBuilder<O, K> k, RecordCodecBuilder<O, L> l) { return new P12<>(a, b, c, d, e, f, g, h, i, j, k, l); }
    }

    /** A group of fields; {@code build} turns it into the record's map codec given a constructor over the decoded values. */
    public static class P<O> {
        final List<RecordCodecBuilder<O, Object>> fields = new ArrayList<>();

        P(RecordCodecBuilder... fs) { for (RecordCodecBuilder f : fs) fields.add(f); }

        RecordCodecBuilder<O, O> build(Function<Object[], O> ctor) {
            MapCodec<O> mc = new MapCodec<>() {
                public <T> DataResult<O> decode(DynamicOps<T> ops, Map<String, T> input) {
                    Object[] values = new Object[fields.size()];
                    List<String> errors = new ArrayList<>();
                    for (int i = 0; i < values.length; i++) {
                        DataResult<Object> r = fields.get(i).codec.decode(ops, input);
                        if (r.isError()) errors.add(r.message()); else values[i] = r.getOrThrow();
                    }
                    if (!errors.isEmpty()) return DataResult.error(() -> String.join("; ", errors));
                    // A RuntimeException from the constructor becomes an error result here; DFU's
                    // RecordCodecBuilder does not catch it, so there the exception reaches the
                    // caller.
                    try {
                        return DataResult.success(ctor.apply(values));
                    } catch (RuntimeException e) {
                        return DataResult.error(() -> "Invalid record: " + e);
                    }
                }
                public <T> DataResult<Void> encode(O value, DynamicOps<T> ops, Map<String, T> out) {
                    for (RecordCodecBuilder<O, Object> f : fields) {
                        DataResult<Void> r = f.codec.encode(f.getter.apply(value), ops, out);
                        // The first failing field ends encoding, with the fields before it already
                        // put in out; DFU records the error and still encodes the remaining
                        // fields.
                        if (r.isError()) return r;
                    }
                    return DataResult.success(null);
                }
            };
            return new RecordCodecBuilder<>(mc, Function.identity());
        }
    }

    public static final class P3<O, A, B, C> extends P<O> { P3(RecordCodecBuilder... f) { super(f); }
        /**
         * The Instance argument is ignored and the fields given to group alone make the codec,
         * whereas DFU's apply combines the fields through that instance.
         */
        public RecordCodecBuilder<O, O> apply(Instance<O> i, F3<A, B, C, O> c) { return build(v -> c.apply((A) v[0], (B) v[1], (C) v[2])); } }
    public static final class P4<O, A, B, C, D> extends P<O> { P4(RecordCodecBuilder... f) { super(f); }
        public RecordCodecBuilder<O, O> apply(Instance<O> i, F4<A, B, C, D, O> c) { return build(v -> c.apply((A) v[0], (B) v[1], (C) v[2], (D) v[3])); } }
    public static final class P5<O, A, B, C, D, E> extends P<O> { P5(RecordCodecBuilder... f) { super(f); }
        public RecordCodecBuilder<O, O> apply(Instance<O> i, F5<A, B, C, D, E, O> c) { return build(v -> c.apply((A) v[0], (B) v[1], (C) v[2], (D) v[3], (E) v[4])); } }
    public static final class P6<O, A, B, C, D, E, F> extends P<O> { P6(RecordCodecBuilder... f) { super(f); }
        public RecordCodecBuilder<O, O> apply(Instance<O> i, F6<A, B, C, D, E, F, O> c) { return build(v -> c.apply((A) v[0], (B) v[1], (C) v[2], (D) v[3], (E) v[4], (F) v[5])); } }
    public static final class P7<O, A, B, C, D, E, F, G> extends P<O> { P7(RecordCodecBuilder... f) { super(f); }
        public RecordCodecBuilder<O, O> apply(Instance<O> i, F7<A, B, C, D, E, F, G, O> c) { return build(v -> c.apply((A) v[0], (B) v[1], (C) v[2], (D) v[3], (E) v[4], (F) v[5], (G) v[6])); } }
    public static final class P12<O, A, B, C, D, E, F, G, H, I, J, K, L> extends P<O> { P12(RecordCodecBuilder... f) { super(f); }
        public RecordCodecBuilder<O, O> apply(Instance<O> i, F12<A, B, C, D, E, F, G, H, I, J, K, L, O> c) { return build(v -> c.apply((A) v[0], (B) v[1], (C) v[2], (D) v[3], (E) v[4], (F) v[5], (G) v[6], (H) v[7], (I) v[8], (J) v[9], (K) v[10], (L) v[11])); } }
}
