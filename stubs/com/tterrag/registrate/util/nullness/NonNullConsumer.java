// Stand-in for Registrate's NonNullConsumer: only what Create: Big Pharma calls. Not the real class.
package com.tterrag.registrate.util.nullness;

@FunctionalInterface
public interface NonNullConsumer<T> extends java.util.function.Consumer<T> {
    @Override void accept(T t);
}
