// Stand-in for Minecraft's Material: only what Create: Big Pharma calls. Not the real class.
package net.minecraft.client.resources.model;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.resources.ResourceLocation;

public record Material(ResourceLocation atlasLocation, ResourceLocation texture) {
    public TextureAtlasSprite sprite() {
        return new TextureAtlasSprite(atlasLocation, texture);
    }
}
