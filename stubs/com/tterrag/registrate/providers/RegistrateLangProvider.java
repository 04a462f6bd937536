// Stand-in for Registrate's RegistrateLangProvider: only what Create: Big Pharma calls. Not the real class.
package com.tterrag.registrate.providers;

import java.util.Arrays;
import java.util.stream.Collectors;

public final class RegistrateLangProvider {
    /** "pill_press" -> "Pill Press". */
    public static String toEnglishName(String name) {
        return Arrays.stream(name.toLowerCase(java.util.Locale.ROOT).split("_")).filter(w -> !w.isEmpty())
                .map(w -> Character.toUpperCase(w.charAt(0)) + w.substring(1)).collect(Collectors.joining(" "));
    }

    private RegistrateLangProvider() {}
}
