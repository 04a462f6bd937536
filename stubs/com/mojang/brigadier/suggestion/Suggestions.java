// Stand-in for Brigadier's Suggestions: only what Create: Big Pharma calls. Not the real class.
package com.mojang.brigadier.suggestion;

import java.util.List;

/** Completion texts for the token starting at {@link #getStart()}. */
public class Suggestions {
    private final int start;
    private final List<String> list;

    public Suggestions(int start, List<String> list) { this.start = start; this.list = List.copyOf(list); }

    public boolean isEmpty() { return list.isEmpty(); }

    @Override public String toString() { return "Suggestions" + list; }
}
