// Stand-in for Minecraft's FeatureFlagSet: only what Create: Big Pharma calls. Not the real class.
package net.minecraft.world.flag;

/** No experimental features exist in the stand-in: every set is the vanilla one. */
public final class FeatureFlagSet {
    private static final FeatureFlagSet VANILLA = new FeatureFlagSet();

    private FeatureFlagSet() {}

    public static FeatureFlagSet of() { return VANILLA; }
}
