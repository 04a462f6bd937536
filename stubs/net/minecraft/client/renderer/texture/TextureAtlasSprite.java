// Stand-in for Minecraft's TextureAtlasSprite: only what Create: Big Pharma calls. Not the real class.
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.ResourceLocation;

/** No atlas is stitched: every sprite spans the whole (0..1) texture. */
public record TextureAtlasSprite(ResourceLocation atlas, ResourceLocation name) {
    public float getU0() { return 0f; }
    public float getU1() { return 1f; }
    public float getV0() { return 0f; }
    public float getV1() { return 1f; }
}
