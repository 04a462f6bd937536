// Stand-in for Minecraft's RecipeHolder: only what Create: Big Pharma calls. Not the real class.
package net.minecraft.world.item.crafting;

import net.minecraft.resources.ResourceLocation;

public record RecipeHolder<T extends Recipe<?>>(ResourceLocation id, T value) {
    @Override
    public String toString() { return id.toString(); }
}
