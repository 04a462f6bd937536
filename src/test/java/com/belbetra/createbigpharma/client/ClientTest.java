/*
 * Starts a client with a server player for each test and checks what the player sees. That covers
 * HUD bars and overlays driven by server payloads, and camera roll, yaw and FOV under effects. It
 * also covers the research bench codex pages, tooltips, item colours, blister fill and block
 * entity renderers. Helpers read rendered frames as pixels, send payloads to the player, build
 * hits on a block's top face, join tooltip lines and count recorded vertices.
 */
package com.belbetra.createbigpharma.client;

import static org.junit.jupiter.api.Assertions.*;

import com.belbetra.createbigpharma.CreateBigPharma;
import com.belbetra.createbigpharma.content.consumable.PharmaConsumables;
import com.belbetra.createbigpharma.network.MedHudPayload;
import com.belbetra.createbigpharma.network.MedHudPayload.Entry;
import com.belbetra.createbigpharma.network.VisualStatePayload;
import com.belbetra.createbigpharma.pharma.Compound;
import com.belbetra.createbigpharma.registry.*;
import com.belbetra.createbigpharma.research.PharmaResearchData;
import java.awt.image.BufferedImage;
import java.util.*;
import java.util.stream.Collectors;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.main.Main;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.level.ServerPlayerGameMode;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.network.PacketDistributor;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ClientTest {
    static final InteractionHand H = InteractionHand.MAIN_HAND;
    ServerPlayer p;
    Minecraft mc;

    @BeforeEach
    void start() {
        p = Main.startClient("T5");
        mc = Minecraft.getInstance();
        mc.player.tickCount = 4;
        // Each test starts with no screen, an empty HUD list and an empty visual id with 0, so
        // nothing from an earlier test carries over.
        mc.setScreen(null);
        send(new MedHudPayload(List.of()));
        send(new VisualStatePayload("", 0));
    }

    static ResourceLocation id(String n) { return CreateBigPharma.asResource(n); }
    static Compound c(String n) { return ModLoader.registryAccess().registryOrThrow(PharmaRegistries.COMPOUND).get(id(n)); }
    /**
     * Takes one 8-bit channel from a packed RGB int: shift 16 gives red, 8 gives green and 0 gives
     * blue, so ch(0x00FF00, 8) is 255.
     */
    static int ch(int rgb, int shift) { return rgb >> shift & 255; }
    void send(CustomPacketPayload x) { PacketDistributor.sendToPlayer(p, x); }
    BufferedImage frame() { return mc.renderFrame(.5f).image(); }
    /**
     * Returns the whole frame as ARGB ints in row order, so two frames can be compared or hashed.
     */
    int[] px() { BufferedImage i = frame(); return i.getRGB(0, 0, i.getWidth(), i.getHeight(), null, 0, i.getWidth()); }
    BlockHitResult hit(BlockPos b) { return new BlockHitResult(Vec3.atCenterOf(b), Direction.UP, b, false); }

    String tip(ItemStack s) {
        return s.getTooltipLines(Item.TooltipContext.of(ModLoader.registryAccess()), mc.player, TooltipFlag.NORMAL)
                .stream().map(Component::getString).collect(Collectors.joining("\n"));
    }

    /**
     * Renders at partial tick 0.5 into a recording buffer; 0 vertices means nothing was drawn.
     */
    int verts(BlockEntity be) {
        var b = new MultiBufferSource.Recording();
        mc.renderBlockEntity(be, .5f, b);
        return b.vertexCount();
    }

    void discover(String... ids) {
        var rd = PharmaResearchData.get(MinecraftServer.current());
        for (String n : ids) rd.discoverCompound(id(n));
        rd.syncTo(p);
    }

    @Test // HUD: one bar per server entry, in the server's order, overdose bar red
    void hudDrawsServerEntries() {
        send(new MedHudPayload(List.of(new Entry("A", 0x00FF00, .5f, 0, false), new Entry("B", 0x0000FF, .9f, 0, true))));
        BufferedImage img = frame();
        // Pixel (7,11) lies in the first bar and (7,24) in the second. Entry A is green, so its
        // green channel is high and its red low. B is flagged true, so it must come out red
        // although its colour is blue.
        int a = img.getRGB(7, 11), b = img.getRGB(7, 24);
        assertTrue(ch(a, 8) > 150 && ch(a, 16) < 60, Integer.toHexString(a));
        assertTrue(ch(b, 16) > 150 && ch(b, 0) < 80, Integer.toHexString(b));
        // Row 37 is below both bars, so its pixel at x 7 must match one far to the right, which
        // means no third bar is drawn.
        assertEquals(img.getRGB(300, 37), img.getRGB(7, 37));
    }

    @Test // each visual id draws its own overlay; an unknown id draws nothing
    void visualsDrawOverlays() {
        int[] base = px();
        // Each overlay's frame hash must differ from the base and from every earlier overlay.
        Set<Integer> seen = new HashSet<>(List.of(Arrays.hashCode(base)));
        for (String v : List.of("stimulant_pulse", "sedative_vignette", "opioid_haze", "dxm_shimmer", "adrenaline_rush")) {
            send(new VisualStatePayload(v, 1));
            assertTrue(seen.add(Arrays.hashCode(px())), v);
        }
        send(new VisualStatePayload("unknown", 1));
        assertArrayEquals(base, px());
    }

    @Test // jitters and drowsiness sway the camera, drowsiness narrows and adrenaline widens the FOV
    void cameraAndFov() {
        frame();
        double fov = mc.fov;
        assertEquals(0f, mc.cameraRoll);
        mc.player.addEffect(new MobEffectInstance(PharmaEffects.JITTERS, 200, 0));
        frame();
        assertTrue(mc.cameraRoll != 0 && mc.cameraYaw != 0 && mc.fov == fov);
        mc.player.removeAllEffects();
        mc.player.addEffect(new MobEffectInstance(PharmaEffects.DROWSINESS, 200, 0));
        frame();
        assertTrue(mc.cameraRoll != 0 && mc.cameraYaw == 0);
        // Drowsiness scales FOV to 96% and adrenaline_rush to 108%, so a base of 70 becomes 67.2
        // or 75.6.
        assertEquals(fov * .96, mc.fov, 1e-9);
        mc.player.removeAllEffects();
        // After effects are cleared, the widening comes only from the visual payload, not from a
        // mob effect.
        send(new VisualStatePayload("adrenaline_rush", 1));
        frame();
        assertEquals(fov * 1.08, mc.fov, 1e-6);
    }

    @Test // codex from the bench: discovered compounds only, by category then name, 4 a page, buttons page
    void codexPages() {
        // Gives the expected codex order, grouped by category and then by name, whatever order the
        // discoveries below use.
        String[] order = {"aspirin", "paracetamol", "morphine", "diazepam", "somnex", "caffeine"};
        discover("caffeine", "somnex", "morphine", "paracetamol", "diazepam", "aspirin");
        BlockPos b = new BlockPos(0, 64, 2);
        mc.level.setBlock(b, PharmaMachineBlocks.RESEARCH_BENCH.get().defaultBlockState(), 3);
        mc.level.getBlockState(b).useWithoutItem(mc.level, mc.player, hit(b));
        var r = mc.screen.renderables();
        Button prev = (Button) r.get(0), next = (Button) r.get(1);
        // Gives the page shown at each step. There are six compounds at four per page, so the
        // first next press goes to page 1, the second stays there, and two prev presses return to
        // page 0.
        int[] pages = {0, 1, 1, 0};
        for (int s = 0; s < 4; s++) {
            BufferedImage img = frame();
            for (int i = 0; i < 4; i++) {
                // Row i sits at y 45+34i, and x 91 must show the compound's colour. On page 1,
                // slot 2 is k 6, past the six compounds, so x 91 must instead match the background
                // at x 89.
                int k = pages[s] * 4 + i, y = 45 + 34 * i;
                assertEquals(k < 6 ? 0xFF000000 | c(order[k]).color() : img.getRGB(89, y), img.getRGB(91, y), s + ":" + i);
            }
            (s < 2 ? next : prev).onPress();
        }
    }

    @Test // fragment role and source, guide hint, medication effects hidden until discovered
    void tooltips() {
        String core = tip(new ItemStack(PharmaItems.FRAGMENTS.get("salicylate_core").get()));
        assertTrue(core.contains("Core scaffold — analgesic family") && core.contains("Extract from: Willow Bark"), core);
        assertTrue(tip(new ItemStack(PharmaItems.FRAGMENTS.get("methyl_group").get())).contains("Modifier group"));
        assertTrue(tip(PharmaMachineBlocks.EXTRACTOR.asStack()).contains("Extracts fragments from raw materials"));
        ItemStack pill = PharmaConsumables.pill(id("caffeine"), c("caffeine"));
        String before = tip(pill);
        // Before discovery the effects show as ???, and discovering caffeine reveals its category
        // and effects.
        assertTrue(before.contains("Effects: ???") && !before.contains("Speed"), before);
        discover("caffeine");
        String after = tip(pill);
        assertTrue(after.contains("Stimulant") && after.contains(" + Speed") && !after.contains("???"), after);
    }

    @Test // pill colour is its compound's; blister fill follows its doses as pills pop
    void itemColourAndFill() {
        assertEquals(0xFF000000 | c("morphine").color(), mc.getItemColors().getColor(PharmaConsumables.pill(id("morphine"), c("morphine")), 1));
        ItemStack pack = PharmaConsumables.of(PharmaItems.BLISTER_PACK.get(), id("aspirin"), c("aspirin"), "Blister Pack");
        pack.set(PharmaComponents.DOSES.get(), 2);
        p.setItemInHand(H, pack);
        var fill = ItemProperties.getProperty(pack, id("fill"));
        // The fill values match doses divided by four: 2 doses give 0.5, and one use leaves 1,
        // giving 0.25.
        assertEquals(.5f, fill.call(pack, mc.level, mc.player, 0));
        ServerPlayerGameMode.useItem(p, p.level(), H);
        assertEquals(.25f, fill.call(p.getItemInHand(H), mc.level, mc.player, 0));
    }

    @Test // IV stand draws only with a hung bag; a machine draws
    void renderers() {
        ServerLevel l = MinecraftServer.current().overworld();
        BlockPos s = new BlockPos(0, 64, 0), m = new BlockPos(4, 64, 5);
        l.setBlock(s, PharmaBlocks.IV_STAND.get().defaultBlockState(), 3);
        // A bare stand records no vertices; once the server player uses a bag on it, it draws.
        assertEquals(0, verts(l.getBlockEntity(s)));
        p.setItemInHand(H, PharmaConsumables.of(PharmaItems.IV_BAG.get(), id("morphine"), c("morphine"), "IV Bag"));
        ServerPlayerGameMode.useItemOn(p, l, H, hit(s));
        assertTrue(verts(l.getBlockEntity(s)) > 0);
        l.setBlock(m, PharmaMachineBlocks.PILL_PRESS.get().defaultBlockState(), 3);
        assertTrue(verts(l.getBlockEntity(m)) > 0);
    }
}
