// Stand-in for Registrate's NonNullUnaryOperator: only what Create: Big Pharma calls. Not the real class.
package com.tterrag.registrate.util.nullness;

@FunctionalInterface
public interface NonNullUnaryOperator<T> extends NonNullFunction<T, T> {
}
