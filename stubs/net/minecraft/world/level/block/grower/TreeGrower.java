// Stand-in for Minecraft's TreeGrower: only what Create: Big Pharma calls. Not the real class.
package net.minecraft.world.level.block.grower;

import java.util.Optional;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;

/** Names the configured features a sapling grows into (data/<ns>/worldgen/configured_feature). */
public final class TreeGrower {
    public final String name;
    private final Optional<ResourceKey<ConfiguredFeature<?, ?>>> megaTree, tree, flowers;

    public TreeGrower(String name, Optional<ResourceKey<ConfiguredFeature<?, ?>>> megaTree,
                      Optional<ResourceKey<ConfiguredFeature<?, ?>>> tree, Optional<ResourceKey<ConfiguredFeature<?, ?>>> flowers) {
        this.name = name;
        this.megaTree = megaTree;
        this.tree = tree;
        this.flowers = flowers;
    }
}
