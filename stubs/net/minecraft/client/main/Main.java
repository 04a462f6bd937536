// Stand-in for Minecraft's client start (net.minecraft.client.main.Main): boots the mod, a server and a client in one process. Not the real class.
package net.minecraft.client.main;

import java.nio.file.Path;
import java.util.List;

import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.runtime.JeiRuntime;
import net.createmod.ponder.foundation.PonderIndex;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModLoader;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.ModelEvent;
import net.neoforged.neoforge.client.event.RegisterColorHandlersEvent;

/**
 * Client start: boots the mod with the client part, starts an integrated server, fires the client events,
 * logs one player in, doses them by command, ticks, and saves the HUD frame and the Pharmacopoeia as PNG.
 * Usage: Main [screenshot dir, default run/screenshots] [dose command]
 */
public final class Main {
    /**
     * Unlike Minecraft's entry point, which parses launch options and opens the game window, this
     * runs one scripted session without a window and returns.
     */
    public static void main(String[] args) throws Exception {
        Path out = Path.of(args.length > 0 ? args[0] : "run/screenshots");
        String dose = args.length > 1 ? args[1] : "/pharma dose createbigpharma:caffeine 1 injection";

        ServerPlayer.PRINT_MESSAGES = true;
        ServerPlayer player = startClient("Dev");
        MinecraftServer server = MinecraftServer.current();
        Minecraft mc = Minecraft.getInstance();
        System.out.println("[client] renderers: " + mc.blockEntityRenderers.size() + ", part models: "
                + mc.getModelManager().additional.size());

        // JEI loads once the client is in a world; Ponder plugins were added by the mod's client setup.
        JeiRuntime jei = JeiRuntime.load();
        System.out.println("[client] JEI: " + jei.plugins().size() + " plugin(s), " + jei.categories().size()
                + " categories, " + jei.infoPages().size() + " info pages");
        for (RecipeType<?> type : jei.categories().keySet()) saveJei(jei, type, out);
        System.out.println("[client] Ponder: " + PonderIndex.storyBoards().size() + " storyboards, tags "
                + PonderIndex.tags().keySet());

        System.out.println("[client] > " + dose);
        server.getCommands().performPrefixedCommand(new CommandSourceStack(player, 4), dose);
        // Ticks run back to back with no 50 ms pacing, so 100 ticks are five seconds of game time.
        for (int tick = 0; tick < 100; tick++) {
            server.tickServer();
            syncPlayer(player, mc.player);
            mc.tick();
        }

        System.out.println("[client] effects: " + mc.player.getActiveEffects().stream()
                .map(e -> e.getEffect().unwrapKey().map(k -> k.location().toString()).orElse("?") + " " + e.getAmplifier() + " (" + e.getDuration() + "t)").toList());
        save(mc.renderFrame(0.5f), out.resolve("hud.png"));
        System.out.printf("[client] camera: fov %.2f, yaw %.2f, pitch %.2f, roll %.2f%n",
                mc.fov, mc.cameraYaw, mc.cameraPitch, mc.cameraRoll);

        // Right-click the research bench with an empty hand, on the client side.
        BlockPos pos = new BlockPos(0, 64, 2);
        BlockState bench = BuiltInRegistries.BLOCK.get(ResourceLocation.parse("createbigpharma:research_bench")).defaultBlockState();
        mc.level.setBlock(pos, bench, 3);
        var result = mc.level.getBlockState(pos).useWithoutItem(mc.level, mc.player,
                new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false));
        System.out.println("[client] research bench: " + result + ", screen: "
                + (mc.screen == null ? "none" : mc.screen.getTitle().getString()));
        if (mc.screen != null) save(mc.renderFrame(0.5f), out.resolve("codex.png"));
    }

    /** Boots the client and a server, fires the client setup events once, logs in a player (client side first). */
    public static ServerPlayer startClient(String name) {
        ModLoader.boot(Dist.CLIENT);
        MinecraftServer server = new MinecraftServer();
        Minecraft mc = Minecraft.getInstance();
        if (mc.blockEntityRenderers.isEmpty()) {
            IEventBus modBus = ModLoader.modBus();
            modBus.post(new FMLClientSetupEvent());
            modBus.post(new EntityRenderersEvent.RegisterRenderers());
            modBus.post(new ModelEvent.RegisterAdditional());
            modBus.post(new RegisterColorHandlersEvent.Item(mc.getItemColors()));
        }
        mc.level = new ClientLevel();
        mc.player = new LocalPlayer(mc.level, name);
        ServerPlayer player = new ServerPlayer(server.overworld(), name);
        player.connection = new ServerGamePacketListenerImpl(server, player);
        server.placeNewPlayer(player);
        return player;
    }

    /** What the server's effect and inventory packets would do: the local player mirrors the server player. */
    private static void syncPlayer(ServerPlayer from, LocalPlayer to) {
        for (int i = 0; i < from.getInventory().getContainerSize(); i++) {
            to.getInventory().setItem(i, from.getInventory().getItem(i).copy());
        }
        to.removeAllEffects();
        for (MobEffectInstance e : from.getActiveEffects()) {
            to.addEffect(new MobEffectInstance(e.getEffect(), e.getDuration(), e.getAmplifier()));
        }
    }

    /** The first recipe of a JEI category, laid out and drawn, items as squares in their slots. */
    private static <T> void saveJei(JeiRuntime jei, RecipeType<T> type, Path out) throws Exception {
        List<T> recipes = jei.recipes(type);
        System.out.println("[client] JEI " + type.getUid() + ": " + recipes.size() + " recipes, "
                + jei.catalysts(type).size() + " catalysts");
        if (recipes.isEmpty()) return;
        GuiGraphics g = new GuiGraphics(180, 60);
        g.fill(0, 0, 180, 60, 0xFFC6C6C6);
        for (var slot : jei.draw(type, recipes.get(0), g).slots()) {
            if (!slot.ingredients().isEmpty() && slot.ingredients().get(0) instanceof ItemStack stack) {
                g.renderItem(stack, slot.x(), slot.y());
            }
        }
        save(g, out.resolve("jei_" + type.getUid().getPath() + ".png"));
    }

    private static void save(GuiGraphics g, Path file) throws Exception {
        System.out.println("[client] saved " + g.save(file).toAbsolutePath());
    }

    private Main() {
    }
}
