// Stand-in for Minecraft's Options: only what Create: Big Pharma calls. Not the real class.
package net.minecraft.client;

public class Options {
    public boolean hideGui;
    /** Internal: base field of view fed into ViewportEvent.ComputeFov. */
    public double fov = 70.0;
}
