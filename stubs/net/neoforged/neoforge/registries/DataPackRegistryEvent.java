// Stand-in for NeoForge's DataPackRegistryEvent: only what Create: Big Pharma calls. Not the real class.
package net.neoforged.neoforge.registries;

import java.util.ArrayList;
import java.util.List;

import com.mojang.serialization.Codec;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.neoforged.bus.api.Event;

public abstract class DataPackRegistryEvent extends Event {
    /** Posted on the mod bus; the loader then decodes each registry's JSON files with the codec given. */
    public static class NewRegistry extends DataPackRegistryEvent {
        public record Entry<T>(ResourceKey<Registry<T>> key, Codec<T> codec, Codec<T> networkCodec) {}

        private final List<Entry<?>> registries = new ArrayList<>();

        public <T> void dataPackRegistry(ResourceKey<Registry<T>> key, Codec<T> codec, Codec<T> networkCodec) {
            registries.add(new Entry<>(key, codec, networkCodec));
        }

        public List<Entry<?>> registries() { return registries; }
    }
}
