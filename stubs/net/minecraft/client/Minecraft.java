// Stand-in for Minecraft's client (Minecraft): only what Create: Big Pharma calls. Not the real class.
package net.minecraft.client;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.color.item.ItemColors;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.neoforge.client.event.RenderGuiEvent;
import net.neoforged.neoforge.client.event.ViewportEvent;
import net.neoforged.neoforge.common.NeoForge;

/** The client singleton. No window: frames are drawn by renderFrame onto an image of the GUI size. */
public class Minecraft {
    private static Minecraft instance;

    public LocalPlayer player;
    public ClientLevel level;
    public Screen screen;
    public final Options options = new Options();
    public final Font font = new Font();
    private final SoundManager soundManager = new SoundManager();
    private final ModelManager modelManager = new ModelManager();
    private final BlockRenderDispatcher blockRenderer = new BlockRenderDispatcher();
    private final ItemColors itemColors = new ItemColors();

    // ---- internal (client start, tests) ----
    /** GUI-scaled window size (an 854x480 window at GUI scale 2). */
    public int guiWidth = 427, guiHeight = 240;
    /** Filled by EntityRenderersEvent.RegisterRenderers. */
    public final Map<BlockEntityType<?>, BlockEntityRendererProvider<?>> blockEntityRenderers = new LinkedHashMap<>();
    /** Camera values of the last frame, after ViewportEvent listeners ran. */
    public double fov;
    public float cameraYaw, cameraPitch, cameraRoll;

    public static Minecraft getInstance() {
        if (instance == null) instance = new Minecraft();
        return instance;
    }

    public void setScreen(Screen screen) {
        // Unlike Minecraft's setScreen, this does not call removed() on the screen being replaced.
        this.screen = screen;
        if (screen != null) screen.init(this, guiWidth, guiHeight);
    }

    public SoundManager getSoundManager() {
        return soundManager;
    }

    public ModelManager getModelManager() {
        return modelManager;
    }

    public BlockRenderDispatcher getBlockRenderer() {
        return blockRenderer;
    }

    public ItemColors getItemColors() {
        return itemColors;
    }

    /** Internal: one client tick (the local player ages, sounds tick). */
    public void tick() {
        if (player != null) player.tickCount++;
        soundManager.tick();
    }

    /** Internal: runs the renderer registered for the block entity's type into the buffers; false if none. */
    @SuppressWarnings("unchecked")
    public <T extends BlockEntity> boolean renderBlockEntity(T be, float partialTick, MultiBufferSource buffers) {
        var provider = (BlockEntityRendererProvider<T>) blockEntityRenderers.get(be.getType());
        if (provider == null) return false;
        // A new renderer is created on every call, so renderer state never carries between frames.
        // Minecraft creates renderers once on resource reload and reuses them.
        BlockEntityRenderer<T> renderer = provider.create(new BlockEntityRendererProvider.Context());
        // Light is always full-bright 0xF000F0 and overlay 0. Minecraft passes the light at the
        // block's position.
        renderer.render(be, partialTick, new PoseStack(), buffers, 0xF000F0, 0);
        return true;
    }

    /** Internal: draws one frame: a plain sky/ground backdrop, the hotbar, RenderGuiEvent.Post, then the open screen. */
    public GuiGraphics renderFrame(float partialTick) {
        var fovEvent = NeoForge.EVENT_BUS.post(new ViewportEvent.ComputeFov(partialTick, options.fov));
        fov = fovEvent.getFOV();
        var angles = NeoForge.EVENT_BUS.post(new ViewportEvent.ComputeCameraAngles(partialTick, 0f, 0f, 0f));
        cameraYaw = angles.getYaw();
        cameraPitch = angles.getPitch();
        cameraRoll = angles.getRoll();

        GuiGraphics g = new GuiGraphics(guiWidth, guiHeight);
        int horizon = guiHeight * 3 / 5 + (int) (cameraPitch * 2);
        g.fillGradient(0, 0, guiWidth, horizon, 0xFF6E9CF0, 0xFFB8D2FF);
        g.fill(0, horizon, guiWidth, guiHeight, 0xFF5E8C3C);
        if (player != null && !options.hideGui) {
            int left = guiWidth / 2 - 91, top = guiHeight - 22;
            g.fill(left, top, left + 182, top + 22, 0xC0202020);
            for (int i = 0; i < 9; i++) {
                g.fill(left + 1 + i * 20, top + 1, left + 21 + i * 20, top + 21, 0x80808080);
                g.renderItem(player.getInventory().getItem(i), left + 3 + i * 20, top + 3);
            }
        }
        NeoForge.EVENT_BUS.post(new RenderGuiEvent.Post(g, b -> partialTick));
        if (screen != null) screen.render(g, -1, -1, partialTick);
        return g;
    }
}
