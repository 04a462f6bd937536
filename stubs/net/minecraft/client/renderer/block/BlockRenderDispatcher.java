// Stand-in for Minecraft's BlockRenderDispatcher: only what Create: Big Pharma calls. Not the real class.
package net.minecraft.client.renderer.block;

public class BlockRenderDispatcher {
    private final ModelBlockRenderer modelRenderer = new ModelBlockRenderer();

    public ModelBlockRenderer getModelRenderer() {
        return modelRenderer;
    }
}
