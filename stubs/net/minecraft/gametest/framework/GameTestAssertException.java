// Stand-in for Minecraft's GameTestAssertException: only what Create: Big Pharma calls. Not the real class.
package net.minecraft.gametest.framework;

public class GameTestAssertException extends RuntimeException {
    public GameTestAssertException(String message) { super(message); }
}
