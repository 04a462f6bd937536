// Stand-in for Brigadier's Suggestions: only what Create: Big Pharma calls. Not the real class.
package com.mojang.brigadier.suggestion;

import java.util.List;
import java.util.concurrent.CompletableFuture;

/** Completion texts for the token starting at {@link #getStart()}. */
public class Suggestions {
    private final int start;
    private final List<String> list;

    public Suggestions(int start, List<String> list) { this.start = start; this.list = List.copyOf(list); }

    public int getStart() { return start; }
    public List<String> getList() { return list; }
    public boolean isEmpty() { return list.isEmpty(); }

    public static CompletableFuture<Suggestions> empty() { return CompletableFuture.completedFuture(new Suggestions(0, List.of())); }

    @Override public String toString() { return "Suggestions" + list; }
}
