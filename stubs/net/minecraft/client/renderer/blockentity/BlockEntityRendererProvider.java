// Stand-in for Minecraft's BlockEntityRendererProvider: only what Create: Big Pharma calls. Not the real class.
package net.minecraft.client.renderer.blockentity;

import net.minecraft.world.level.block.entity.BlockEntity;

@FunctionalInterface
public interface BlockEntityRendererProvider<T extends BlockEntity> {
    BlockEntityRenderer<T> create(Context context);

    /** Nothing in it is read by the mod. */
    final class Context {
    }
}
