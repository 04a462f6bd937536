// Stand-in for Registrate's NonNullBiConsumer: only what Create: Big Pharma calls. Not the real class.
package com.tterrag.registrate.util.nullness;

@FunctionalInterface
public interface NonNullBiConsumer<T, U> extends java.util.function.BiConsumer<T, U> {
    @Override void accept(T t, U u);
}
