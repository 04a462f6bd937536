// Stand-in for Minecraft's RenderType: only what Create: Big Pharma calls. Not the real class.
package net.minecraft.client.renderer;

/** A named render layer; buffers are kept per layer. */
public final class RenderType {
    /**
     * Only these two layers exist here; Minecraft defines many more.
     */
    private static final RenderType CUTOUT = new RenderType("cutout");
    private static final RenderType TRANSLUCENT = new RenderType("translucent");
    private final String name;

    private RenderType(String name) {
        this.name = name;
    }

    public static RenderType cutout() {
        return CUTOUT;
    }

    public static RenderType translucent() {
        return TRANSLUCENT;
    }

    @Override
    public String toString() {
        return name;
    }
}
