// Stand-in for Registrate's RegistrateItemModelProvider: only what Create: Big Pharma calls. Not the real class.
package com.tterrag.registrate.providers;

import com.tterrag.registrate.util.nullness.NonNullSupplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ItemLike;

/** Item model datagen is not run here: the calls are accepted and ignored. */
public class RegistrateItemModelProvider {
    private final String modid;

    public RegistrateItemModelProvider(String modid) { this.modid = modid; }

    public ResourceLocation modLoc(String path) { return ResourceLocation.fromNamespaceAndPath(modid, path); }
    public ModelFile generated(NonNullSupplier<? extends ItemLike> item, ResourceLocation... layers) { return new ModelFile(); }
    public ModelFile withExistingParent(String name, ResourceLocation parent) { return new ModelFile(); }
    public ModelFile getExistingFile(ResourceLocation model) { return new ModelFile(); }
}
