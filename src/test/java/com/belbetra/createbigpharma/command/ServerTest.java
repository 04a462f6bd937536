/*
 * Runs an in-process server for each test, with players joined at a chosen permission level. It
 * checks the /pharma commands, the clearing of state on death, the handbook and research sync on
 * first join, the research bench, and that research is saved with the world. Helpers read a
 * player's last message, physiology and doses, and count written books titled Chemist's Handbook
 * in the inventory.
 */
package com.belbetra.createbigpharma.command;

import static org.junit.jupiter.api.Assertions.*;

import com.belbetra.createbigpharma.network.ClientResearchData;
import com.belbetra.createbigpharma.network.PharmaHudState;
import com.belbetra.createbigpharma.pharma.Physiology;
import com.belbetra.createbigpharma.registry.*;
import com.belbetra.createbigpharma.research.PharmaResearchData;
import java.util.List;
import java.util.Set;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.level.ServerPlayerGameMode;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ServerTest {
    static final ResourceLocation ASPIRIN = ResourceLocation.parse("createbigpharma:aspirin"),
            CORE = ResourceLocation.parse("createbigpharma:salicylate_core");
    MinecraftServer srv;

    @BeforeEach
    void boot() { srv = new MinecraftServer(); }

    ServerPlayer join(ServerPlayer p, int perm) {
        p.connection = new ServerGamePacketListenerImpl(srv, p);
        p.setPermissionLevel(perm);
        srv.placeNewPlayer(p);
        return p;
    }

    ServerPlayer join(int perm) { return join(new ServerPlayer(srv.overworld(), "P"), perm); }

    int run(ServerPlayer p, String line) { return srv.getCommands().performPrefixedCommand(p.createCommandSourceStack(), line); }

    /**
     * Reads the newest message; a player with no messages throws IndexOutOfBoundsException.
     */
    static String last(ServerPlayer p) { List<?> m = p.receivedMessages(); return p.receivedMessages().get(m.size() - 1).getString(); }

    static Physiology phys(ServerPlayer p) { return p.getData(PharmaAttachments.PHYSIOLOGY); }

    static boolean clean(ServerPlayer p) { return p.getData(PharmaAttachments.DOSES).isEmpty(); }

    static long handbooks(ServerPlayer p) {
        return p.getInventory().items.stream().filter(s -> s.is(Items.WRITTEN_BOOK)
                && "Chemist's Handbook".equals(s.get(DataComponents.WRITTEN_BOOK_CONTENT).title().raw())).count();
    }

    @Test // dose/status/tolerance/clear act and report; out-of-bound amount and non-operator refused
    void pharmaCommands() {
        ServerPlayer p = join(2);
        // A command returns 1 when it succeeds and 0 when refused; here the dose is amount 2 by
        // injection.
        assertEquals(1, run(p, "/pharma dose createbigpharma:aspirin 2 injection"));
        assertEquals("Dosed 2.00 of createbigpharma:aspirin (injection)", last(p));
        // One server tick is enough for the injected dose to show plasma above zero.
        srv.tickServer();
        assertTrue(p.getData(PharmaAttachments.DOSES).entries().get(0).plasma > 0);
        assertEquals(1, run(p, "/pharma tolerance createbigpharma:aspirin 0.5"));
        assertEquals("Tolerance of createbigpharma:aspirin set to 0.5", last(p));
        assertEquals(0.5f, phys(p).toleranceOf(ASPIRIN));
        // The leading slash is optional here.
        run(p, "pharma status");
        // Plasma must read as a fraction with at least one non-zero digit, and absorbing must be 1
        // point something. Tolerance 0.5 must show as 50%.
        assertTrue(last(p).matches("Aspirin: plasma 0\\.\\d*[1-9]\\d*, absorbing 1\\.\\d+, tolerance 50%, addiction 0%"), last(p));
        assertEquals(1, run(p, "/pharma clear"));
        assertTrue(clean(p) && phys(p).toleranceOf(ASPIRIN) == 0f);
        assertEquals("Cleared all doses, physiology, and active effects.", last(p));
        run(p, "/pharma status");
        assertEquals("Bloodstream clean.", last(p));
        // Amount 50 is out of bounds, so it is refused with 0, the bloodstream stays clean and no
        // Dosed message appears.
        assertEquals(0, run(p, "/pharma dose createbigpharma:aspirin 50"));
        assertTrue(clean(p) && !last(p).startsWith("Dosed"));
        ServerPlayer guest = join(0);
        // Permission level 0 is refused where level 2 succeeded above.
        assertEquals(0, run(guest, "/pharma dose createbigpharma:aspirin 2"));
        assertTrue(clean(guest) && !last(guest).startsWith("Dosed"));
    }

    @Test // a real death clears doses, physiology, strain/withdrawal and the client HUD
    void deathClearsState() {
        ServerPlayer p = join(2);
        run(p, "/pharma dose createbigpharma:aspirin 2 injection");
        // Twenty-five ticks let the dose reach the client HUD state before the death.
        for (int i = 0; i < 25; i++) srv.tickServer();
        assertFalse(PharmaHudState.entries().isEmpty());
        p.addEffect(new MobEffectInstance(PharmaEffects.ORGAN_STRAIN, 600));
        p.addEffect(new MobEffectInstance(PharmaEffects.WITHDRAWAL, 600));
        // A thousand magic damage through hurt is a real death, so the death handling is what
        // clears everything checked next.
        assertTrue(p.hurt(p.damageSources().magic(), 1000f) && p.isDeadOrDying());
        assertTrue(clean(p) && phys(p).toleranceOf(ASPIRIN) == 0f && PharmaHudState.entries().isEmpty());
        assertFalse(p.hasEffect(PharmaEffects.ORGAN_STRAIN) || p.hasEffect(PharmaEffects.WITHDRAWAL));
    }

    @Test // first join gets one handbook and the research sync; rejoining with saved data gets none
    void joinGivesHandbookOnceAndSyncs() {
        PharmaResearchData data = PharmaResearchData.get(srv);
        data.analyzeFragment(CORE);
        data.discoverCompound(ASPIRIN);
        // Client research is emptied first, so the sets seen after joining can only come from the
        // join sync.
        ClientResearchData.set(Set.of(), Set.of());
        ServerPlayer a = join(0);
        assertEquals(1, handbooks(a));
        assertEquals(Set.copyOf(data.fragmentSnapshot()), ClientResearchData.fragments());
        assertEquals(Set.copyOf(data.compoundSnapshot()), ClientResearchData.compounds());
        CompoundTag saved = a.saveWithoutId(new CompoundTag());
        srv.getPlayerList().remove(a);
        ServerPlayer b = new ServerPlayer(srv.overworld(), "P");
        // Player b loads a's saved data, so joining again must give no second handbook.
        b.load(saved);
        assertEquals(0, handbooks(join(b, 0)));
    }

    @Test // bench: book to handbook, notes filed once and synced, subjectless notes illegible
    void researchBench() {
        ServerPlayer p = join(0);
        BlockPos pos = new BlockPos(0, 64, 0);
        srv.overworld().setBlock(pos, PharmaMachineBlocks.RESEARCH_BENCH.get().defaultBlockState(), 3);
        BlockHitResult hit = new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false);
        p.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.BOOK));
        long n = handbooks(p);
        ServerPlayerGameMode.useItemOn(p, srv.overworld(), InteractionHand.MAIN_HAND, hit);
        assertFalse(p.getItemInHand(InteractionHand.MAIN_HAND).is(Items.BOOK));
        assertEquals(n + 1, handbooks(p));
        ItemStack notes = new ItemStack(PharmaItems.RESEARCH_NOTES.get(), 2);
        p.setItemInHand(InteractionHand.MAIN_HAND, notes);
        // The notes carry the fragment id in the compound component. With two notes, the test can
        // see one used up and the other kept.
        notes.set(PharmaComponents.COMPOUND.get(), CORE);
        ClientResearchData.set(Set.of(), Set.of());
        ServerPlayerGameMode.useItemOn(p, srv.overworld(), InteractionHand.MAIN_HAND, hit);
        // Filing uses up one note; the repeat filing and the subjectless notes below use none, and
        // analyzedCount stays 1.
        assertEquals(1, notes.getCount());
        assertTrue(PharmaResearchData.get(srv).isFragmentAnalyzed(CORE) && ClientResearchData.isFragmentAnalyzed(CORE));
        assertTrue(p.receivedMessages().stream().anyMatch(m -> m.getString().equals("Filed research on Salicylate Core")));
        ServerPlayerGameMode.useItemOn(p, srv.overworld(), InteractionHand.MAIN_HAND, hit);
        assertEquals(1, notes.getCount());
        assertEquals("Already on file. The lab wants something new.", last(p));
        notes.remove(PharmaComponents.COMPOUND.get());
        ServerPlayerGameMode.useItemOn(p, srv.overworld(), InteractionHand.MAIN_HAND, hit);
        assertEquals(1, notes.getCount());
        assertEquals("These notes are illegible.", last(p));
        assertEquals(1, PharmaResearchData.get(srv).analyzedCount());
    }

    @Test // research survives a world save and reload
    void researchSavedWithWorld() {
        PharmaResearchData data = PharmaResearchData.get(srv);
        data.discoverCompound(ASPIRIN);
        data.analyzeFragment(CORE);
        srv.saveAll();
        // Unloading the data storage makes the next get return a new object built from the saved
        // data, which assertNotSame confirms.
        srv.overworld().getDataStorage().unload();
        PharmaResearchData loaded = PharmaResearchData.get(srv);
        assertNotSame(data, loaded);
        assertTrue(loaded.isCompoundDiscovered(ASPIRIN) && loaded.isFragmentAnalyzed(CORE));
    }
}
