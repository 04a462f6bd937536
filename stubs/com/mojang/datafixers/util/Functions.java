// Stand-in for Mojang DFU's Function3..Function12: only what Create: Big Pharma calls. Not the real classes.
package com.mojang.datafixers.util;

/** Constructor-shaped functions of 3..12 arguments, used by RecordCodecBuilder and StreamCodec.composite. */
public final class Functions {
    private Functions() {}
    public interface F3<A, B, C, R> { R apply(A a, B b, C c); }
    public interface F4<A, B, C, D, R> { R apply(A a, B b, C c, D d); }
    public interface F5<A, B, C, D, E, R> { R apply(A a, B b, C c, D d, E e); }
    public interface F6<A, B, C, D, E, F, R> { R apply(A a, B b, C c, D d, E e, F f); }
    public interface F7<A, B, C, D, E, F, G, R> { R apply(A a, B b, C c, D d, E e, F f, G g); }
    public interface F12<A, B, C, D, E, F, G, H, I, J, K, L, R> { R apply(A a, B b, C c, D d, E e, F f, G g, H h, I i, J j, K k, L l); }
}
