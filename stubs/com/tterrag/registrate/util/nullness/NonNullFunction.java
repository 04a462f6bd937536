// Stand-in for Registrate's NonNullFunction: only what Create: Big Pharma calls. Not the real class.
package com.tterrag.registrate.util.nullness;

@FunctionalInterface
public interface NonNullFunction<T, R> extends java.util.function.Function<T, R> {
    @Override R apply(T t);
}
