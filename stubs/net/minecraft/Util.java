// Stand-in for Minecraft's Util: only what Create: Big Pharma calls. Not the real class.
package net.minecraft;

import java.util.function.Consumer;

public final class Util {
    public static <T> T make(T object, Consumer<? super T> init) {
        init.accept(object);
        return object;
    }

    private Util() {}
}
