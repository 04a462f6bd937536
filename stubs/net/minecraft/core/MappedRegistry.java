// Stand-in for Minecraft's MappedRegistry: only what Create: Big Pharma calls. Not the real class.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/** Insertion-ordered registry. */
public class MappedRegistry<T> implements Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceLocation, Holder.Reference<T>> byLocation = new LinkedHashMap<>();
    private final Map<T, Holder.Reference<T>> byValue = new IdentityHashMap<>();
    private final List<Holder.Reference<T>> byId = new ArrayList<>();

    public MappedRegistry(ResourceKey<? extends Registry<T>> key) { this.key = key; }

    @Override public ResourceKey<? extends Registry<T>> key() { return key; }

    /**
     * Registration is accepted at any time, unlike Minecraft, which rejects it once the registry
     * is frozen; a duplicate id or value throws here as it does there.
     */
    @Override public synchronized Holder.Reference<T> register(ResourceKey<T> k, T value) {
        if (byLocation.containsKey(k.location())) throw new IllegalStateException("Duplicate registration " + k.location() + " in " + key.location());
        if (byValue.containsKey(value)) throw new IllegalStateException("Value registered twice in " + key.location() + ": " + k.location());
        Holder.Reference<T> ref = new Holder.Reference<>(k, value);
        byLocation.put(k.location(), ref);
        byValue.put(value, ref);
        byId.add(ref);
        return ref;
    }

    @Override public T get(ResourceLocation id) { Holder.Reference<T> r = id == null ? null : byLocation.get(id); return r == null ? null : r.value(); }
    @Override public T get(ResourceKey<T> k) { return k == null ? null : get(k.location()); }
    @Override public ResourceLocation getKey(T value) { Holder.Reference<T> r = byValue.get(value); return r == null ? null : r.key().location(); }
    @Override public Optional<ResourceKey<T>> getResourceKey(T value) { return Optional.ofNullable(byValue.get(value)).map(Holder.Reference::key); }
    @Override public Optional<Holder.Reference<T>> getHolder(ResourceKey<T> k) { return getHolder(k.location()); }
    @Override public Optional<Holder.Reference<T>> getHolder(ResourceLocation id) { return Optional.ofNullable(byLocation.get(id)); }
    @Override public boolean containsKey(ResourceLocation id) { return byLocation.containsKey(id); }
    /**
     * Returns a modifiable copy, unlike Minecraft, which returns a read-only view of its live id
     * set.
     */
    @Override public Set<ResourceLocation> keySet() { return new LinkedHashSet<>(byLocation.keySet()); }
    @Override public Set<ResourceKey<T>> registryKeySet() { return byId.stream().map(Holder.Reference::key).collect(Collectors.toCollection(LinkedHashSet::new)); }
    @Override public Set<Map.Entry<ResourceKey<T>, T>> entrySet() {
        return byId.stream().map(r -> Map.entry(r.key(), r.value())).collect(Collectors.toCollection(LinkedHashSet::new));
    }
    @Override public Stream<Holder.Reference<T>> holders() { return List.copyOf(byId).stream(); }
    @Override public int size() { return byId.size(); }
    @Override public Iterator<T> iterator() { return stream().iterator(); }

    @Override public HolderLookup.RegistryLookup<T> asLookup() {
        return new HolderLookup.RegistryLookup<>() {
            @Override public ResourceKey<? extends Registry<? extends T>> key() { return key; }
            @Override public Optional<Holder.Reference<T>> get(ResourceKey<T> k) { return getHolder(k); }
            @Override public Stream<Holder.Reference<T>> listElements() { return holders(); }
        };
    }

    @Override public String toString() { return "Registry[" + key.location() + "]"; }
}
