// Stand-in for Registrate's NonNullSupplier: only what Create: Big Pharma calls. Not the real class.
package com.tterrag.registrate.util.nullness;

@FunctionalInterface
public interface NonNullSupplier<T> extends java.util.function.Supplier<T> {
    @Override T get();
}
