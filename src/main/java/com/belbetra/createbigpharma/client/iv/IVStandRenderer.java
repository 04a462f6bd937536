/*
 * Draws an IV bag on a stand block entity as two nested translucent boxes: a pale membrane of
 * fixed size, and an inner fluid box tinted by bagColor whose top height follows fillFraction.
 * Both boxes are built by box, which emits six faces through quad into the translucent buffer.
 * They use a white mask sprite, so the vertex colour alone decides hue and opacity. Nothing is
 * drawn when the block entity reports no bag. Each render call also has a one-in-twenty chance to
 * spawn a falling-water particle at the bag's base.
 */
package com.belbetra.createbigpharma.client.iv;

import com.belbetra.createbigpharma.CreateBigPharma;
import com.belbetra.createbigpharma.content.iv.IVStandBlockEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.Material;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.inventory.InventoryMenu;

import org.joml.Matrix4f;

/** Renders a translucent bag with a fluid level that tracks the fill fraction. */
public class IVStandRenderer implements BlockEntityRenderer<IVStandBlockEntity> {
    /**
     * Sprite from the block atlas; since it is white, each vertex's RGBA tint becomes the visible
     * colour.
     */
    private static final Material WHITE = new Material(
            InventoryMenu.BLOCK_ATLAS, CreateBigPharma.asResource("block/white_mask"));

    /** Bag box in unit block space (block spans 0..1). */
    private static final float X0 = 3f / 32f;   // 0.09375
    private static final float X1 = 9f / 32f;   // 0.28125
    private static final float Y0 = 14f / 32f;  // 0.4375
    private static final float YTOP = 28f / 32f; // 0.875 — never moves
    private static final float Z0 = 13f / 32f;  // 0.40625
    private static final float Z1 = 19f / 32f;  // 0.59375
    /**
     * Shrinks the fluid box on the four sides and the bottom; the top uses fluidTop directly.
     */
    private static final float INSET = 0.0375f; // fluid core keeps a frame of bag visible

    /**
     * The context is unused, and the renderer keeps no per-instance state.
     */
    public IVStandRenderer(BlockEntityRendererProvider.Context context) {}

    @Override
    public void render(IVStandBlockEntity be, float partialTick, PoseStack pose, MultiBufferSource buffers,
                       int light, int overlay) {
        if (!be.hasBag()) {
            return;
        }
        TextureAtlasSprite sprite = WHITE.sprite();
        // The translucent render type lets the alpha values 90 and 235 blend with whatever lies
        // behind the bag.
        VertexConsumer vc = buffers.getBuffer(RenderType.translucent());
        Matrix4f mat = pose.last().pose();

        // Bag membrane — whites stay white, the tint supplies translucency
        box(vc, mat, X0, Y0, Z0, X1, YTOP, Z1, 200, 222, 224, 90, sprite, light, overlay);

        // Fluid level rises from the bottom with the fill fraction
        float frac = Math.max(0.06f, be.fillFraction());
        // Linear height between the membrane's bottom (0.4375) and its fixed top (0.875); for
        // example, frac 0.5 gives 0.4375 + 0.4375 × 0.5 = 0.65625.
        float fluidTop = Y0 + (YTOP - Y0) * frac;
        int color = be.bagColor();
        // Unpacks 0xRRGGBB from bagColor; any bits above the low 24 are ignored, and the fluid's
        // alpha is fixed at 235.
        int r = (color >> 16) & 0xFF;
        int g = (color >> 8) & 0xFF;
        int b = color & 0xFF;
        // With INSET applied, the fluid spans x 0.13125..0.24375 and z 0.44375..0.55625, rising
        // from y 0.475.
        box(vc, mat, X0 + INSET, Y0 + INSET, Z0 + INSET, X1 - INSET, fluidTop, Z1 - INSET, r, g, b, 235, sprite, light, overlay);

        // Slow drip from the tube
        if (be.getLevel() != null && be.getLevel().random.nextInt(20) == 0) {
            // World coordinates, placed 0.55 across in x, at the bag's bottom height, and centred
            // in z. Since the roll happens per rendered frame, this averages one drip every 20
            // frames.
            double dx = be.getBlockPos().getX() + 0.55;
            double dy = be.getBlockPos().getY() + Y0;
            double dz = be.getBlockPos().getZ() + 0.5;
            be.getLevel().addParticle(ParticleTypes.FALLING_WATER, dx, dy, dz, 0, 0, 0);
        }
    }

    /**
     * Each face receives the full sprite UV range. Each corner pair passed to quad is a diagonal
     * of that face, and quad decides which two axes vary from the normal.
     */
    private static void box(VertexConsumer vc, Matrix4f mat,
                            float x0, float y0, float z0, float x1, float y1, float z1,
                            int r, int g, int b, int a, TextureAtlasSprite sprite, int light, int overlay) {
        float u0 = sprite.getU0();
        float u1 = sprite.getU1();
        float v0 = sprite.getV0();
        float v1 = sprite.getV1();
        // down, up, north, south, west, east
        quad(vc, mat, x0, y0, z0, x1, y0, z1, r, g, b, a, u0, v0, u1, v1, light, overlay, 0, -1, 0);
        quad(vc, mat, x0, y1, z1, x1, y1, z0, r, g, b, a, u0, v0, u1, v1, light, overlay, 0, 1, 0);
        quad(vc, mat, x1, y0, z0, x0, y1, z0, r, g, b, a, u0, v0, u1, v1, light, overlay, 0, 0, -1);
        quad(vc, mat, x0, y0, z1, x1, y1, z1, r, g, b, a, u0, v0, u1, v1, light, overlay, 0, 0, 1);
        quad(vc, mat, x0, y0, z0, x0, y1, z1, r, g, b, a, u0, v0, u1, v1, light, overlay, -1, 0, 0);
        quad(vc, mat, x1, y0, z1, x1, y1, z0, r, g, b, a, u0, v0, u1, v1, light, overlay, 1, 0, 0);
    }

    /**
     * Expands the diagonal a–b into four corners, choosing the varying axes by whichever normal
     * component is non-zero, then emits them in order with matching UVs. Light and overlay pass
     * through unchanged.
     */
    private static void quad(VertexConsumer vc, Matrix4f mat,
                             float ax, float ay, float az, float bx, float by, float bz,
                             int r, int g, int b, int a,
                             float u0, float v0, float u1, float v1, int light, int overlay,
                             int nx, int ny, int nz) {
        // Corner layout for the six faces; (ax,ay,az)-(bx,by,bz) is a diagonal
        float[][] corners;
        // The horizontal-face branch ignores by and uses only ay as the face height; box passes y0
        // or y1 as both heights for these faces.
        if (ny != 0) {
            // horizontal face varying in x/z
            corners = new float[][]{{ax, ay, az}, {bx, ay, az}, {bx, ay, bz}, {ax, ay, bz}};
        } else if (nz != 0) {
            // z is constant; vary x/y
            corners = new float[][]{{ax, ay, az}, {bx, ay, az}, {bx, by, az}, {ax, by, az}};
        } else {
            // x is constant; vary y/z
            corners = new float[][]{{ax, ay, az}, {ax, ay, bz}, {ax, by, bz}, {ax, by, az}};
        }
        // The UV corners follow the same order as the corners, so the sprite maps exactly once
        // across the face.
        float[][] uvs = {{u0, v0}, {u1, v0}, {u1, v1}, {u0, v1}};
        for (int i = 0; i < 4; i++) {
            vc.addVertex(mat, corners[i][0], corners[i][1], corners[i][2])
                    .setColor(r, g, b, a)
                    .setUv(uvs[i][0], uvs[i][1])
                    .setOverlay(overlay)
                    .setLight(light)
                    .setNormal(nx, ny, nz);
        }
    }
}
