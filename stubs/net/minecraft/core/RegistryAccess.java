// Stand-in for Minecraft's RegistryAccess: only what Create: Big Pharma calls. Not the real class.
package net.minecraft.core;

import java.util.Optional;

import net.minecraft.resources.ResourceKey;

/** All registries by key; ModLoader.registryAccess() holds builtin + datapack ones. */
public interface RegistryAccess extends HolderLookup.Provider {
    <T> Optional<Registry<T>> registry(ResourceKey<? extends Registry<? extends T>> key);

    default <T> Registry<T> registryOrThrow(ResourceKey<? extends Registry<? extends T>> key) {
        return this.<T>registry(key).orElseThrow(() -> new IllegalStateException("Missing registry: " + key.location()));
    }

    @Override default <T> Optional<HolderLookup.RegistryLookup<T>> lookup(ResourceKey<? extends Registry<? extends T>> key) {
        return this.<T>registry(key).map(Registry::asLookup);
    }
}
