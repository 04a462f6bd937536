/*
 * Runs the mod's kinetic machines inside a fresh server overworld: each test builds a creative
 * motor, a shaft and a machine in a row, feeds inputs through the machine's item and fluid access,
 * ticks the level and then reads output slots, tanks, progress, goggle text, saved tags or
 * research data. place() moves each new row four blocks further along x through the shared counter
 * x, so machines in one test stay apart. JUnit makes a new instance for each test by default, so x
 * restarts at zero alongside the new server from boot().
 */
package com.belbetra.createbigpharma.content.machine;

import static com.belbetra.createbigpharma.registry.PharmaItems.*;
import static com.belbetra.createbigpharma.registry.PharmaMachineBlocks.*;
import static org.junit.jupiter.api.Assertions.*;

import com.belbetra.createbigpharma.CreateBigPharma;
import com.belbetra.createbigpharma.registry.*;
import com.belbetra.createbigpharma.research.PharmaResearchData;
import com.simibubi.create.AllBlocks;
import com.simibubi.create.api.stress.BlockStressValues;
import com.simibubi.create.content.kinetics.motor.*;
import com.tterrag.registrate.util.entry.BlockEntry;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.material.*;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler.FluidAction;
import org.junit.jupiter.api.*;

class MachineTest {
    static final ResourceLocation ASPIRIN = CreateBigPharma.asResource("aspirin");
    ServerLevel lv;
    /**
     * Motor column of the newest row; place() adds 4 first, so the first row has its motor at x=4,
     * shaft at 5 and machine at 6.
     */
    int x;

    @BeforeEach
    void boot() { lv = new MinecraftServer().overworld(); }

    /**
     * The machine sits two blocks east of the motor with an X-axis shaft between them, so rpm
     * reaches it only through the shaft, and rpm 0 leaves it without rotation. The cast expects
     * every entry passed here to carry a KineticMachineBlockEntity.
     */
    KineticMachineBlockEntity place(BlockEntry<?> b, int rpm) {
        BlockPos m = new BlockPos(x += 4, 1, 0);
        lv.setBlock(m, AllBlocks.CREATIVE_MOTOR.getDefaultState().setValue(CreativeMotorBlock.FACING, Direction.EAST), 3);
        ((CreativeMotorBlockEntity) lv.getBlockEntity(m)).setGeneratedSpeed(rpm);
        lv.setBlock(m.offset(1, 0, 0), AllBlocks.SHAFT.getDefaultState().setValue(BlockStateProperties.AXIS, Direction.Axis.X), 3);
        lv.setBlock(m.offset(2, 0, 0), b.get().defaultBlockState(), 3);
        return (KineticMachineBlockEntity) lv.getBlockEntity(m.offset(2, 0, 0));
    }

    void tick(int n) { for (int i = 0; i < n; i++) lv.tick(); }

    /**
     * Stack i goes into input slot i for real (simulate false); a non-null fluid adds one bucket,
     * 1000 mB.
     */
    static void load(KineticMachineBlockEntity be, Fluid f, ItemStack... s) {
        for (int i = 0; i < s.length; i++) be.itemAccess().insertItem(i, s[i], false);
        if (f != null) be.fluidAccess().fill(new FluidStack(f, 1000), FluidAction.EXECUTE);
    }

    static ItemStack st(ItemLike i, int n) { return new ItemStack(i, n); }

    static ItemStack med(ItemLike i, int n) {
        ItemStack s = st(i, n);
        s.set(PharmaComponents.COMPOUND.get(), ASPIRIN);
        return s;
    }

    static ItemStack frag(String f) { return st(FRAGMENTS.get(f).get(), 1); }

    /**
     * One aspirin batch: the three fragments fill input slots 0 to 2 and a bucket of solvent goes
     * in.
     */
    static void aspirin(KineticMachineBlockEntity be) {
        load(be, PharmaFluids.SOLVENT.get(), frag("salicylate_core"), frag("hydroxyl_group"), frag("carboxyl_group"));
    }

    @Test // the first synthesis of a compound is announced once to every player and recorded; a second batch is silent
    void discoveryAnnouncedOnce() {
        List<ServerPlayer> ps = List.of(new ServerPlayer(lv, "a"), new ServerPlayer(lv, "b"));
        ps.forEach(lv.getServer()::placeNewPlayer);
        KineticMachineBlockEntity be = place(SYNTHESIS_CHAMBER, 256);
        aspirin(be);
        // Each 60-tick wait is expected to finish one batch; the second load supplies a new set of
        // inputs for the next one.
        tick(60);
        aspirin(be);
        tick(60);
        assertEquals(2, be.outputItems().getStackInSlot(0).getCount());
        assertTrue(PharmaResearchData.get(lv.getServer()).isCompoundDiscovered(ASPIRIN));
        for (ServerPlayer p : ps)
            assertEquals(1, p.receivedMessages().stream().filter(m -> m.getString().equals("New compound discovered: Aspirin!")).count());
    }

    @Test // a saved and reloaded machine keeps its input/output slots, both tanks and its progress
    void saveAndLoadKeepsState() {
        KineticMachineBlockEntity be = place(FERMENTATION_VAT, 256);
        // The water is refilled after the first 60 ticks, so the input tank is full again when
        // saved while mash sits in the output tank.
        load(be, Fluids.WATER, st(Items.SUGAR, 2), st(Items.WHEAT, 2));
        tick(60);
        load(be, Fluids.WATER);
        tick(10);
        be.outputItems().setStackInSlot(5, med(COMPOUND_POWDER.get(), 3));
        var tag = be.saveWithoutMetadata(lv.registryAccess());
        // A second row at 0 rpm receives the tag, so its block entity cannot advance progress
        // between the load and the checks.
        KineticMachineBlockEntity re = place(FERMENTATION_VAT, 0);
        re.loadWithComponents(tag, lv.registryAccess());
        assertEquals(80, re.progress());
        assertEquals(400, re.requiredProgress());
        assertEquals(1, re.inputItems().getStackInSlot(1).getCount());
        assertEquals(1000, re.inputTank().getFluidAmount());
        assertEquals(PharmaFluids.MASH.getSource(), re.outputTank().getFluid().getFluid());
        assertEquals(1000, re.outputTank().getFluidAmount());
        assertEquals(ASPIRIN, re.outputItems().getStackInSlot(5).get(PharmaComponents.COMPOUND.get()));
        // Re-saving must give an equal tag, so a load followed by a save drops or alters no field.
        assertEquals(tag, re.saveWithoutMetadata(lv.registryAccess()));
    }

    String goggles(KineticMachineBlockEntity be) {
        List<Component> l = new ArrayList<>();
        be.addToGoggleTooltip(l, false);
        return l.get(1).getString();
    }

    @Test // goggles read idle without rotation, no recipe when empty, progress while working, output full when blocked, overstressed
    void goggleReadout() {
        KineticMachineBlockEntity be = place(SYNTHESIS_CHAMBER, 0);
        tick(2);
        assertEquals(" Idle — needs rotation", goggles(be));
        ((CreativeMotorBlockEntity) lv.getBlockEntity(new BlockPos(x, 1, 0))).setGeneratedSpeed(256);
        // x still names this row's motor, so the speed change above powers this chamber; after 2
        // ticks it turns but has no inputs.
        tick(2);
        assertEquals(" No valid recipe", goggles(be));
        // All six output slots filled with 64 coal leave no room for the product, so the batch can
        // progress but not finish.
        for (int i = 0; i < 6; i++) be.outputItems().setStackInSlot(i, st(Items.COAL, 64));
        aspirin(be);
        tick(15);
        assertEquals(" Working — 40%", goggles(be));
        tick(30);
        assertEquals(" Output full — waiting", goggles(be));
        // A stress impact of 1e6 for the chamber overloads the motor's network during the next 2
        // ticks; removing the entry restores the shared static map for later tests, while the
        // readout keeps the state those ticks set.
        BlockStressValues.IMPACTS.put(SYNTHESIS_CHAMBER.get(), 1e6);
        tick(2);
        BlockStressValues.IMPACTS.remove(SYNTHESIS_CHAMBER.get());
        assertEquals(" Overstressed — add more power", goggles(be));
    }

    @Test // the Analyzer turns a fragment into Research Notes naming that fragment, without announcing it as a compound
    void analyzerWritesResearchNotes() {
        ServerPlayer p = new ServerPlayer(lv, "a");
        lv.getServer().placeNewPlayer(p);
        KineticMachineBlockEntity be = place(ANALYZER, 256);
        load(be, null, frag("benzene_ring"));
        tick(30);
        ItemStack out = be.outputItems().getStackInSlot(0);
        assertTrue(out.is(RESEARCH_NOTES.get()));
        assertEquals(CreateBigPharma.asResource("benzene_ring"), out.get(PharmaComponents.COMPOUND.get()));
        // The joined player is there so that any broadcast would land in this list.
        assertEquals(List.of(), p.receivedMessages());
        assertFalse(PharmaResearchData.get(lv.getServer()).isCompoundDiscovered(CreateBigPharma.asResource("benzene_ring")));
    }

    @Test // two compounds' powders in one machine are each pressed or packaged as themselves
    void mixedPowdersStayApart() {
        ItemStack caffeine = st(COMPOUND_POWDER.get(), 1);
        caffeine.set(PharmaComponents.COMPOUND.get(), CreateBigPharma.asResource("caffeine"));
        KineticMachineBlockEntity press = place(PILL_PRESS, 256), pack = place(PACKAGING_MACHINE, 256);
        load(press, null, med(COMPOUND_POWDER.get(), 1), caffeine.copy(), st(SALT.get(), 2));
        load(pack, null, med(COMPOUND_POWDER.get(), 1), caffeine, st(EMPTY_SYRINGE.get(), 2));
        tick(600);
        for (KineticMachineBlockEntity be : List.of(press, pack)) {
            // Counts are summed by compound id across all six slots, so the check holds however
            // outputs are split between slots; output lacking the component adds a null key and
            // fails the equality.
            Map<ResourceLocation, Integer> made = new HashMap<>();
            for (int i = 0; i < 6; i++) {
                ItemStack o = be.outputItems().getStackInSlot(i);
                if (!o.isEmpty()) made.merge(o.get(PharmaComponents.COMPOUND.get()), o.getCount(), Integer::sum);
            }
            int n = be == press ? 2 : 1;
            assertEquals(Map.of(ASPIRIN, n, CreateBigPharma.asResource("caffeine"), n), made);
        }
    }

    @Test // the Packaging Machine fills an inhaler, an IV bag, a pill bottle and a patch with the input's compound
    void packagingMakesDoseForms() {
        Map<Item, KineticMachineBlockEntity> m = new LinkedHashMap<>();
        ItemStack[][] in = {{med(COMPOUND_POWDER.get(), 1), st(EMPTY_INHALER.get(), 1)},
                {med(COMPOUND_POWDER.get(), 1), st(PACKAGING_FOIL.get(), 1), st(GLASS_VIAL.get(), 1)},
                {med(PILL.get(), 8), st(GLASS_VIAL.get(), 1)},
                {med(COMPOUND_POWDER.get(), 1), st(PACKAGING_FOIL.get(), 1)}};
        Item[] out = {INHALER.get(), IV_BAG.get(), PILL_BOTTLE.get(), PATCH.get()};
        // Each output item is a new key, so computeIfAbsent places a fresh packaging machine per
        // row, in row order, each at its own x.
        for (int i = 0; i < 4; i++) load(m.computeIfAbsent(out[i], k -> place(PACKAGING_MACHINE, 256)), null, in[i]);
        tick(30);
        m.forEach((item, be) -> {
            ItemStack o = be.outputItems().getStackInSlot(0);
            assertTrue(o.is(item), item + " got " + o);
            assertEquals(ASPIRIN, o.get(PharmaComponents.COMPOUND.get()));
        });
        // The bottle's DOSES value equals the eight pills loaded, one dose per pill.
        assertEquals(8, m.get(PILL_BOTTLE.get()).outputItems().getStackInSlot(0).get(PharmaComponents.DOSES.get()));
    }
}
