// Stand-in for Minecraft's Filterable: only what Create: Big Pharma calls. Not the real class.
package net.minecraft.server.network;

import java.util.Optional;

/** A text with an optional chat-filtered version (book pages). */
public record Filterable<T>(T raw, Optional<T> filtered) {
    public static <T> Filterable<T> passThrough(T value) { return new Filterable<>(value, Optional.empty()); }
}
