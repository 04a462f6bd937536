// Stand-in for Registrate's RegistrateBlockstateProvider: only what Create: Big Pharma calls. Not the real class.
package com.tterrag.registrate.providers;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RotatedPillarBlock;

/** Blockstate/model datagen is not run here: the calls are accepted and ignored. */
public class RegistrateBlockstateProvider {
    private final String modid;

    public RegistrateBlockstateProvider(String modid) { this.modid = modid; }

    public ResourceLocation modLoc(String path) { return ResourceLocation.fromNamespaceAndPath(modid, path); }
    public ResourceLocation blockTexture(Block block) {
        ResourceLocation id = BuiltInRegistries.BLOCK.getKey(block);
        return ResourceLocation.fromNamespaceAndPath(id.getNamespace(), "block/" + id.getPath());
    }
    public Models models() { return new Models(); }
    public void simpleBlock(Block block, ModelFile model) {}
    public void horizontalBlock(Block block, ModelFile model) {}
    public void logBlock(RotatedPillarBlock block) {}

    public static class Models {
        public ModelFile cubeAll(String name, ResourceLocation texture) { return new ModelFile(); }
        public ModelFile cross(String name, ResourceLocation texture) { return new ModelFile(); }
        public ModelFile cubeBottomTop(String name, ResourceLocation side, ResourceLocation bottom, ResourceLocation top) { return new ModelFile(); }
        public ModelFile cubeColumn(String name, ResourceLocation side, ResourceLocation end) { return new ModelFile(); }
        /**
         * Returns a blank model without checking that the model exists, unlike NeoForge, whose
         * getExistingFile fails for a missing file.
         */
        public ModelFile getExistingFile(ResourceLocation model) { return new ModelFile(); }
        public ModelFile withExistingParent(String name, ResourceLocation parent) { return new ModelFile(); }
    }
}
