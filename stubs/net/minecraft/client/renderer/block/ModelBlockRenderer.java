// Stand-in for Minecraft's ModelBlockRenderer: only what Create: Big Pharma calls. Not the real class.
package net.minecraft.client.renderer.block;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.client.model.data.ModelData;

import org.joml.Matrix4f;

/** Models carry no geometry here: each model is drawn as the unit cube (6 quads, 24 vertices) under the pose. */
public class ModelBlockRenderer {
    /** Internal: every model drawn, with the pose it was drawn under. */
    public final List<Drawn> drawn = new ArrayList<>();

    public record Drawn(ModelResourceLocation model, Matrix4f pose) {
    }

    private static final float[][] FACES = {
            {0, 0, 0, 1, 0, 0, 1, 0, 1, 0, 0, 1}, {0, 1, 0, 0, 1, 1, 1, 1, 1, 1, 1, 0},
            {0, 0, 0, 0, 1, 0, 1, 1, 0, 1, 0, 0}, {0, 0, 1, 1, 0, 1, 1, 1, 1, 0, 1, 1},
            {0, 0, 0, 0, 0, 1, 0, 1, 1, 0, 1, 0}, {1, 0, 0, 1, 1, 0, 1, 1, 1, 1, 0, 1}};

    public void renderModel(PoseStack.Pose pose, VertexConsumer consumer, BlockState state, BakedModel model,
                            float red, float green, float blue, int light, int overlay, ModelData data, RenderType type) {
        drawn.add(new Drawn(model.location(), new Matrix4f(pose.pose())));
        for (float[] f : FACES) {
            for (int i = 0; i < 12; i += 3) {
                // Every vertex gets UV 0,0 and an upward normal on every face; Minecraft takes
                // both from the model's quads.
                consumer.addVertex(pose.pose(), f[i], f[i + 1], f[i + 2])
                        .setColor((int) (red * 255), (int) (green * 255), (int) (blue * 255), 255)
                        .setUv(0, 0).setOverlay(overlay).setLight(light).setNormal(0, 1, 0);
            }
        }
    }
}
