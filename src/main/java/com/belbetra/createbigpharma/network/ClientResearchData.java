/*
 * Holds the client's latest research snapshot as two static sets that start empty and are replaced
 * whole on each sync. Lookups and the returned sets read whichever snapshot is current.
 */
package com.belbetra.createbigpharma.network;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;

/**
 * Client-side snapshot of discovered compounds and analyzed fragments, received from the server.
 */
public class ClientResearchData {
    private static volatile Set<ResourceLocation> compounds = Collections.emptySet();
    private static volatile Set<ResourceLocation> fragments = Collections.emptySet();

    public static void set(final Collection<ResourceLocation> newCompounds, final Collection<ResourceLocation> newFragments) {
        // Each call copies into fresh unmodifiable sets, dropping duplicates. It writes the
        // volatile fields so other threads see the new sets without locking.
        compounds = Collections.unmodifiableSet(new HashSet<>(newCompounds));
        fragments = Collections.unmodifiableSet(new HashSet<>(newFragments));
    }

    public static boolean isCompoundDiscovered(final ResourceLocation id) { return compounds.contains(id); }

    public static boolean isFragmentAnalyzed(final ResourceLocation id) { return fragments.contains(id); }

    public static Set<ResourceLocation> compounds() { return compounds; }

    public static Set<ResourceLocation> fragments() { return fragments; }

    private ClientResearchData() {
    }
}
