// Stand-in for Minecraft's BakedModel: only what Create: Big Pharma calls. Not the real class.
package net.minecraft.client.resources.model;

/** No geometry is baked; a model is known by its location (missing when never registered). */
public interface BakedModel {
    ModelResourceLocation location();
}
