// Stand-in for the model builders Registrate's model providers hand out: only what Create: Big Pharma calls. Not a real class.
package com.tterrag.registrate.providers;

import net.minecraft.resources.ResourceLocation;

/** Model datagen is not run here: the builder only accepts the calls. */
public class ModelFile {
    public ModelFile renderType(String type) { return this; }
    public ModelFile texture(String key, ResourceLocation texture) { return this; }
    public ModelFile override() { return this; }
    public ModelFile predicate(ResourceLocation property, float value) { return this; }
    public ModelFile model(ModelFile model) { return this; }
    public ModelFile end() { return this; }
}
