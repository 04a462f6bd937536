// Stand-in for Registrate's RegistryEntry: only what Create: Big Pharma calls. Not the real class.
package com.tterrag.registrate.util.entry;

import com.tterrag.registrate.util.nullness.NonNullSupplier;

import net.minecraft.resources.ResourceKey;
import net.neoforged.neoforge.registries.DeferredHolder;

/** A Registrate registration; resolves once the loader fires the registry's RegisterEvent. */
public class RegistryEntry<R, T extends R> extends DeferredHolder<R, T> implements NonNullSupplier<T> {
    public RegistryEntry(ResourceKey<R> key) { super(key); }
}
