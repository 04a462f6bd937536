// Stand-in for Minecraft's ConfiguredFeature: only what Create: Big Pharma calls. Not the real class.
package net.minecraft.world.level.levelgen.feature;

/** Type of the configured-feature registry keys (Registries.CONFIGURED_FEATURE); world generation is not run. */
public final class ConfiguredFeature<FC, F> {
    /**
     * Cannot be built here, unlike Minecraft's record.
     */
    private ConfiguredFeature() {}
}
