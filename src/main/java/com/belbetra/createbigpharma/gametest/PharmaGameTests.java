/*
 * Exercises the mod's drug model, production machines, item consumables and registry data as
 * NeoForge game tests, each loading the one structure named by EMPTY. Pharmacology tests dose a
 * mock player or a spawned mob through PharmacologyEngine.ingest, advance time either by calling
 * tickPlayer in a loop or by waiting real ticks with runAfterDelay, and then read the DOSES and
 * PHYSIOLOGY attachments or the entity's effects. Machine tests place a block at a
 * template-relative position, load its input slots and tanks directly, call serverTick with a
 * chosen speed until output slot 0 fills or a step cap is reached, and then inspect the items and
 * data components. Data tests scan the recipe manager and the compound registry to check that
 * machines, containers, fragments and compounds can be obtained. Tests report success through
 * helper.succeed; the kinetic-power and mob tests do so from inside delayed callbacks.
 */
package com.belbetra.createbigpharma.gametest;

import com.belbetra.createbigpharma.CreateBigPharma;
import com.belbetra.createbigpharma.content.iv.IVStandBlockEntity;
import com.belbetra.createbigpharma.content.machine.KineticMachineBlockEntity;
import com.belbetra.createbigpharma.content.machine.PharmaMachine;
import com.belbetra.createbigpharma.content.machine.SynthesisChamberBlockEntity;
import com.belbetra.createbigpharma.pharma.Compound;
import com.belbetra.createbigpharma.pharma.DoseForm;
import com.belbetra.createbigpharma.pharma.LabPpe;
import com.belbetra.createbigpharma.pharma.PharmaDoses;
import com.belbetra.createbigpharma.pharma.PharmacologyEngine;
import com.belbetra.createbigpharma.pharma.Physiology;
import com.belbetra.createbigpharma.registry.PharmaArmPoints;
import com.belbetra.createbigpharma.registry.PharmaAttachments;
import com.belbetra.createbigpharma.registry.PharmaBlocks;
import com.belbetra.createbigpharma.registry.PharmaComponents;
import com.belbetra.createbigpharma.registry.PharmaCreativeTabs;
import com.belbetra.createbigpharma.registry.PharmaEffects;
import com.belbetra.createbigpharma.registry.PharmaFluids;
import com.belbetra.createbigpharma.registry.PharmaItems;
import com.belbetra.createbigpharma.registry.PharmaMachineBlocks;
import com.belbetra.createbigpharma.registry.PharmaRecipes;
import com.belbetra.createbigpharma.registry.PharmaRegistries;
import com.simibubi.create.AllBlocks;
import com.simibubi.create.content.kinetics.motor.CreativeMotorBlock;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.gametest.framework.GameTest;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Husk;
import net.minecraft.world.entity.monster.ZombieVillager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;
import net.neoforged.neoforge.gametest.GameTestHolder;
import net.neoforged.neoforge.gametest.PrefixGameTestTemplate;
import net.neoforged.neoforge.items.IItemHandler;

/**
 * End-to-end game tests for the pharmacology engine and machines.
 */
@GameTestHolder("createbigpharma")
@PrefixGameTestTemplate(false)
public class PharmaGameTests {
    /**
     * Template name used by every test here; because the class turns the template prefix off, each
     * test resolves this single structure instead of one prefixed with the class name.
     */
    private static final String EMPTY = "empty";

    /**
     * Builds a survival-mode mock player for the pharmacology tests; each test that makes one
     * discards it before calling succeed.
     */
    private static Player mockPlayer(GameTestHelper helper) {
        return helper.makeMockPlayer(GameType.SURVIVAL);
    }

    /**
     * Runs tickPlayer the given number of times inside the current game tick, so 600 steps of
     * absorption happen at once without waiting 600 server ticks; a count of zero or less does
     * nothing.
     */
    private static void runTicks(Player player, int ticks) {
        for (int i = 0; i < ticks; i++) PharmacologyEngine.tickPlayer(player);
    }

    // ---------------------------------------------------------------- pharmacology

    @GameTest(template = EMPTY)
    public static void doseReachesPlasmaAndAppliesEffect(GameTestHelper helper) {
        // One aspirin pill at strength 1.0 followed by 600 engine steps; the test passes only if
        // plasma then exceeds 0.2 and the player holds Resistance.
        Player player = mockPlayer(helper);
        // asResource puts the name in the mod namespace, and the same id is the key the dose
        // attachment is queried with below.
        ResourceLocation aspirin = CreateBigPharma.asResource("aspirin");

        PharmacologyEngine.ingest(player, aspirin, 1.0F, DoseForm.PILL);
        runTicks(player, 600); // give the oral dose time to absorb

        // The DOSES attachment holds the dose entries; plasmaOf returns the plasma level recorded
        // for one compound id.
        PharmaDoses doses = player.getData(PharmaAttachments.DOSES);
        float plasma = doses.plasmaOf(aspirin);
        helper.assertTrue(plasma > 0.2F, "expected plasma > 0.2, was " + plasma);
        // The effect is read right after the stepping loop, so it has to be present at that moment
        // rather than merely applied at some earlier step.
        helper.assertTrue(player.hasEffect(MobEffects.DAMAGE_RESISTANCE), "expected Resistance effect from aspirin");

        // Removes the mock player from the test level before the result is reported.
        player.discard();
        helper.succeed();
    }

    /**
     * Compares two dose forms of the same compound and strength on two separate players, so their
     * dose attachments never mix; only the form differs between them.
     */
    @GameTest(template = EMPTY)
    public static void injectionAbsorbsFasterThanPill(GameTestHelper helper) {
        Player pillUser = mockPlayer(helper);
        Player injector = mockPlayer(helper);
        ResourceLocation morphine = CreateBigPharma.asResource("morphine");

        PharmacologyEngine.ingest(pillUser, morphine, 1.0F, DoseForm.PILL);
        PharmacologyEngine.ingest(injector, morphine, 1.0F, DoseForm.INJECTION);
        // Both players get the same 60 steps, short enough that the faster form should be clearly
        // ahead.
        runTicks(pillUser, 60);
        runTicks(injector, 60);

        float pillPlasma = pillUser.getData(PharmaAttachments.DOSES).plasmaOf(morphine);
        float injPlasma = injector.getData(PharmaAttachments.DOSES).plasmaOf(morphine);
        // Injection plasma must exceed twice the pill's; for example, a pill at 0.1 needs an
        // injection above 0.2, and a pill at 0 lets any positive injection pass.
        helper.assertTrue(injPlasma > pillPlasma * 2, "expected injection %.3f >> pill %.3f".formatted(injPlasma, pillPlasma));

        pillUser.discard();
        injector.discard();
        helper.succeed();
    }

    @GameTest(template = EMPTY)
    public static void overdoseCausesOrganStrain(GameTestHelper helper) {
        // A paracetamol injection at six times the normal strength, followed by 300 steps, must
        // leave the player with Organ Strain.
        Player player = mockPlayer(helper);
        ResourceLocation paracetamol = CreateBigPharma.asResource("paracetamol");

        // a massive injected dose overdoses quickly
        PharmacologyEngine.ingest(player, paracetamol, 6.0F, DoseForm.INJECTION);
        runTicks(player, 300);

        // Only the presence of the effect is checked, not its level or duration.
        helper.assertTrue(player.hasEffect(PharmaEffects.ORGAN_STRAIN), "expected Organ Strain from a 6x paracetamol overdose");

        player.discard();
        helper.succeed();
    }

    @GameTest(template = EMPTY)
    public static void toleranceBuildsAndBluntsEffects(GameTestHelper helper) {
        // Five caffeine pills are taken back to back with no engine steps between or after them.
        Player player = mockPlayer(helper);
        ResourceLocation caffeine = CreateBigPharma.asResource("caffeine");

        // No runTicks follows, so the tolerance checked below must come from ingest itself rather
        // than from later ticks.
        for (int i = 0; i < 5; i++) {
            PharmacologyEngine.ingest(player, caffeine, 1.0F, DoseForm.PILL);
        }

        // Tolerance lives in the PHYSIOLOGY attachment, separate from the per-dose plasma data in
        // DOSES.
        Physiology phys = player.getData(PharmaAttachments.PHYSIOLOGY);
        float tolerance = phys.toleranceOf(caffeine);
        // With five doses, tolerance must be strictly greater than 0.3.
        helper.assertTrue(tolerance > 0.3F, "expected tolerance > 0.3 after 5 doses, was " + tolerance);

        player.discard();
        helper.succeed();
    }

    // ---------------------------------------------------------------- pill press

    @GameTest(template = EMPTY)
    public static void pillPressProducesTintedPill(GameTestHelper helper) {
        // Positions given to the helper are relative to the test structure; (1,1,1) is used by
        // most machine tests.
        BlockPos pos = new BlockPos(1, 1, 1);
        helper.setBlock(pos, PharmaMachineBlocks.PILL_PRESS.get());
        // The cast assumes the pill press's block entity is a KineticMachineBlockEntity; the null
        // check that follows catches a missing entity, while a different type would throw at the
        // cast.
        KineticMachineBlockEntity be = (KineticMachineBlockEntity) helper.getBlockEntity(pos);
        helper.assertTrue(be != null, "pill press block entity missing");

        // Slot 0 takes the aspirin powder and slot 1 the salt.
        be.inputItems().setStackInSlot(0, new ItemStack(PharmaItems.POWDERS.get("aspirin_powder").get()));
        be.inputItems().setStackInSlot(1, new ItemStack(PharmaItems.SALT.get()));

        // drive progress directly (no rotation in the empty template)
        for (int i = 0; i < 400 && be.outputItems().getStackInSlot(0).isEmpty(); i++) {
            // The speed value 128 is passed straight in; the loop stops as soon as output slot 0
            // holds anything, or after 400 calls.
            be.serverTick(128, false);
        }

        ItemStack out = be.outputItems().getStackInSlot(0);
        // These three checks read only output slot 0: it must be non-empty, be the pill item and
        // carry a compound component.
        helper.assertTrue(!out.isEmpty(), "expected a pressed pill in the output");
        helper.assertTrue(out.is(PharmaItems.PILL.get()), "output should be a pill item");
        helper.assertTrue(out.has(PharmaComponents.COMPOUND.get()), "pressed pill should carry a compound component");
        helper.succeed();
    }

    // ---------------------------------------------------------------- synthesis

    @GameTest(template = EMPTY)
    public static void synthesisKnownComboYieldsCompound(GameTestHelper helper) {
        // A known three-fragment set plus solvent must yield compound powder tagged as aspirin.
        BlockPos pos = new BlockPos(1, 1, 1);
        helper.setBlock(pos, PharmaMachineBlocks.SYNTHESIS_CHAMBER.get());
        SynthesisChamberBlockEntity be = (SynthesisChamberBlockEntity) helper.getBlockEntity(pos);

        // salicylate core + hydroxyl + carboxyl => aspirin
        be.inputItems().setStackInSlot(0, new ItemStack(PharmaItems.FRAGMENTS.get("salicylate_core").get()));
        be.inputItems().setStackInSlot(1, new ItemStack(PharmaItems.FRAGMENTS.get("hydroxyl_group").get()));
        be.inputItems().setStackInSlot(2, new ItemStack(PharmaItems.FRAGMENTS.get("carboxyl_group").get()));
        // EXECUTE commits the fill, so the tank really holds 1000 units of solvent before
        // processing starts; SIMULATE would only report the amount.
        be.inputTank().fill(new FluidStack(PharmaFluids.SOLVENT.get(), 1000), IFluidHandler.FluidAction.EXECUTE);

        // Synthesis is allowed up to 600 steps, a higher cap than the pill press tests use.
        for (int i = 0; i < 600 && be.outputItems().getStackInSlot(0).isEmpty(); i++) {
            be.serverTick(128, false);
        }

        ItemStack out = be.outputItems().getStackInSlot(0);
        helper.assertTrue(out.is(PharmaItems.COMPOUND_POWDER.get()), "expected compound powder from a valid synthesis, got " + out);
        ResourceLocation compound = out.get(PharmaComponents.COMPOUND.get());
        // Only the path is compared, so a matching name in any namespace passes; a null component
        // fails through the null check.
        helper.assertTrue(compound != null && compound.getPath().equals("aspirin"), "expected aspirin, got " + compound);
        helper.succeed();
    }

    @GameTest(template = EMPTY)
    public static void synthesisUnknownComboYieldsSludge(GameTestHelper helper) {
        // Three fragments that form no known combination, plus solvent, must still produce an
        // output, and that output must be failed sludge.
        BlockPos pos = new BlockPos(1, 1, 1);
        helper.setBlock(pos, PharmaMachineBlocks.SYNTHESIS_CHAMBER.get());
        SynthesisChamberBlockEntity be = (SynthesisChamberBlockEntity) helper.getBlockEntity(pos);

        be.inputItems().setStackInSlot(0, new ItemStack(PharmaItems.FRAGMENTS.get("methyl_group").get()));
        be.inputItems().setStackInSlot(1, new ItemStack(PharmaItems.FRAGMENTS.get("halide_group").get()));
        be.inputItems().setStackInSlot(2, new ItemStack(PharmaItems.FRAGMENTS.get("phosphate_group").get()));
        be.inputTank().fill(new FluidStack(PharmaFluids.SOLVENT.get(), 1000), IFluidHandler.FluidAction.EXECUTE);

        // The loop stops on any output; the assertion then requires that output to be sludge.
        for (int i = 0; i < 600 && be.outputItems().getStackInSlot(0).isEmpty(); i++) {
            be.serverTick(128, false);
        }

        // If nothing appears within 600 steps, slot 0 stays empty, is() returns false, and the
        // test fails.
        helper.assertTrue(be.outputItems().getStackInSlot(0).is(PharmaItems.FAILED_SLUDGE.get()),
                "expected failed sludge from an invalid combo");
        helper.succeed();
    }

    // ---------------------------------------------------------------- pill press powder support

    @GameTest(template = EMPTY)
    public static void pillPressHandlesGenericCompoundPowder(GameTestHelper helper) {
        // The generic compound powder carries its compound only as data components, unlike the
        // named aspirin powder item used earlier.
        BlockPos pos = new BlockPos(1, 1, 1);
        helper.setBlock(pos, PharmaMachineBlocks.PILL_PRESS.get());
        KineticMachineBlockEntity be = (KineticMachineBlockEntity) helper.getBlockEntity(pos);

        ItemStack powder = new ItemStack(PharmaItems.COMPOUND_POWDER.get());
        // Id, tint colour and display name are set on the input; only the compound id is checked
        // on the pill.
        powder.set(PharmaComponents.COMPOUND.get(), CreateBigPharma.asResource("panacex"));
        powder.set(PharmaComponents.COMPOUND_COLOR.get(), 0xF5D547);
        powder.set(PharmaComponents.COMPOUND_NAME.get(), "Panacex");
        be.inputItems().setStackInSlot(0, powder);
        be.inputItems().setStackInSlot(1, new ItemStack(PharmaItems.SALT.get()));

        for (int i = 0; i < 400 && be.outputItems().getStackInSlot(0).isEmpty(); i++) {
            be.serverTick(128, false);
        }

        ItemStack out = be.outputItems().getStackInSlot(0);
        helper.assertTrue(out.is(PharmaItems.PILL.get()), "expected a pill");
        ResourceLocation compound = out.get(PharmaComponents.COMPOUND.get());
        // The pill must take the compound path from the powder; the colour and name are not
        // checked here.
        helper.assertTrue(compound != null && compound.getPath().equals("panacex"),
                "pill should inherit the powder's compound, got " + compound);
        helper.succeed();
    }

    // ---------------------------------------------------------------- coating

    @GameTest(template = EMPTY)
    public static void coatingDrumCoatsPills(GameTestHelper helper) {
        // A plain aspirin pill with sugar in slot 1 must come back out of the coating drum as a
        // pill with COATED set.
        BlockPos pos = new BlockPos(1, 1, 1);
        helper.setBlock(pos, PharmaMachineBlocks.COATING_DRUM.get());
        KineticMachineBlockEntity be = (KineticMachineBlockEntity) helper.getBlockEntity(pos);

        ItemStack pill = new ItemStack(PharmaItems.PILL.get());
        pill.set(PharmaComponents.COMPOUND.get(), CreateBigPharma.asResource("aspirin"));
        pill.set(PharmaComponents.COMPOUND_NAME.get(), "Aspirin");
        be.inputItems().setStackInSlot(0, pill);
        be.inputItems().setStackInSlot(1, new ItemStack(Items.SUGAR));

        for (int i = 0; i < 300 && be.outputItems().getStackInSlot(0).isEmpty(); i++) {
            be.serverTick(128, false);
        }

        ItemStack out = be.outputItems().getStackInSlot(0);
        helper.assertTrue(out.is(PharmaItems.PILL.get()), "expected a pill back out");
        // Boolean.TRUE.equals treats an absent component (null) the same as false, so the pill
        // fails unless the flag is present and true.
        helper.assertTrue(Boolean.TRUE.equals(out.get(PharmaComponents.COATED.get())), "pill should be coated");
        helper.succeed();
    }

    @GameTest(template = EMPTY)
    public static void coatingDrumExtendedReleasesPills(GameTestHelper helper) {
        // Same set-up as the sugar test, but enteric coating in slot 1 must set EXTENDED_RELEASE
        // instead.
        BlockPos pos = new BlockPos(1, 1, 1);
        helper.setBlock(pos, PharmaMachineBlocks.COATING_DRUM.get());
        KineticMachineBlockEntity be = (KineticMachineBlockEntity) helper.getBlockEntity(pos);

        ItemStack pill = new ItemStack(PharmaItems.PILL.get());
        pill.set(PharmaComponents.COMPOUND.get(), CreateBigPharma.asResource("morphine"));
        pill.set(PharmaComponents.COMPOUND_NAME.get(), "Morphine");
        be.inputItems().setStackInSlot(0, pill);
        be.inputItems().setStackInSlot(1, new ItemStack(PharmaItems.ENTERIC_COATING.get()));

        for (int i = 0; i < 300 && be.outputItems().getStackInSlot(0).isEmpty(); i++) {
            be.serverTick(128, false);
        }

        ItemStack out = be.outputItems().getStackInSlot(0);
        helper.assertTrue(out.is(PharmaItems.PILL.get()), "expected a pill back out");
        // Only the extended-release flag is checked; whether COATED is also set is left open here.
        helper.assertTrue(Boolean.TRUE.equals(out.get(PharmaComponents.EXTENDED_RELEASE.get())),
                "pill should be extended-release after enteric coating");
        helper.succeed();
    }

    @GameTest(template = EMPTY)
    public static void extendedReleaseLastsLongerAndPeaksLower(GameTestHelper helper) {
        // Compares two morphine pills that differ only in the two extra arguments of the
        // six-argument ingest overload: 1.0 and 1.0 for the normal dose, 0.6 and 0.5 for the
        // extended one.
        ResourceLocation morphine = CreateBigPharma.asResource("morphine");
        Player normal = mockPlayer(helper);
        Player extended = mockPlayer(helper);

        PharmacologyEngine.ingest(normal, morphine, 1.0F, DoseForm.PILL, 1.0F, 1.0F);
        PharmacologyEngine.ingest(extended, morphine, 1.0F, DoseForm.PILL, 0.6F, 0.5F);
        // Both players get the same 1200 steps before their peaks and remaining amounts are
        // compared.
        runTicks(normal, 1200);
        runTicks(extended, 1200);

        float normalPeak = peakOf(normal, morphine);
        float extendedPeak = peakOf(extended, morphine);
        // Strictly lower: equal peaks fail.
        helper.assertTrue(extendedPeak < normalPeak,
                "extended release should peak lower (" + extendedPeak + " vs " + normalPeak + ")");

        // After the same run, more of the extended dose should still be on board.
        float normalLeft = onBoard(normal, morphine);
        // The amount still on board counts both gut and plasma, so drug that has not yet been
        // absorbed counts toward the extended dose.
        float extendedLeft = onBoard(extended, morphine);
        helper.assertTrue(extendedLeft > normalLeft,
                "extended release should still have more on board later (" + extendedLeft + " vs " + normalLeft + ")");
        normal.discard();
        extended.discard();
        helper.succeed();
    }

    /**
     * Returns the highest peak field among the player's dose entries for one compound; for
     * example, entries with peaks 0.4 and 0.7 give 0.7, and no matching entry gives 0.
     */
    private static float peakOf(Player player, ResourceLocation compound) {
        float peak = 0F;
        for (PharmaDoses.DoseEntry e : player.getData(PharmaAttachments.DOSES).entries()) {
            // Entries for other compounds are skipped, so a player dosed with several compounds
            // still gets a per-compound answer.
            if (e.compound.equals(compound)) peak = Math.max(peak, e.peak);
        }
        return peak;
    }

    /**
     * Sums gut plus plasma over every matching dose entry; for example, one entry with 0.1 and 0.3
     * and another with 0.05 and 0 give 0.45, and no match gives 0.
     */
    private static float onBoard(Player player, ResourceLocation compound) {
        float total = 0F;
        for (PharmaDoses.DoseEntry e : player.getData(PharmaAttachments.DOSES).entries()) {
            if (e.compound.equals(compound)) total += e.gut + e.plasma;
        }
        return total;
    }

    // ---------------------------------------------------------------- packaging

    @GameTest(template = EMPTY)
    public static void packagingMachineSealsBlisterPacks(GameTestHelper helper) {
        // Four caffeine pills in slot 0 and one foil in slot 1 must become a blister pack holding
        // four doses and the pills' compound.
        BlockPos pos = new BlockPos(1, 1, 1);
        helper.setBlock(pos, PharmaMachineBlocks.PACKAGING_MACHINE.get());
        KineticMachineBlockEntity be = (KineticMachineBlockEntity) helper.getBlockEntity(pos);

        ItemStack pills = new ItemStack(PharmaItems.PILL.get(), 4);
        pills.set(PharmaComponents.COMPOUND.get(), CreateBigPharma.asResource("caffeine"));
        pills.set(PharmaComponents.COMPOUND_NAME.get(), "Caffeine");
        be.inputItems().setStackInSlot(0, pills);
        be.inputItems().setStackInSlot(1, new ItemStack(PharmaItems.PACKAGING_FOIL.get()));

        for (int i = 0; i < 300 && be.outputItems().getStackInSlot(0).isEmpty(); i++) {
            be.serverTick(128, false);
        }

        ItemStack out = be.outputItems().getStackInSlot(0);
        helper.assertTrue(out.is(PharmaItems.BLISTER_PACK.get()), "expected a blister pack");
        // getOrDefault with 0 makes a missing DOSES component fail the check instead of throwing.
        helper.assertTrue(out.getOrDefault(PharmaComponents.DOSES.get(), 0) == 4, "pack should hold 4 doses");
        ResourceLocation compound = out.get(PharmaComponents.COMPOUND.get());
        // The pack's compound is matched by path only.
        helper.assertTrue(compound != null && compound.getPath().equals("caffeine"), "pack should carry the pills' compound");
        helper.succeed();
    }

    @GameTest(template = EMPTY)
    public static void packagingMachineWorksFromStackedPills(GameTestHelper helper) {
        // Feeds all four pills as one stack in a single slot with one foil, and checks only that a
        // blister pack comes out.
        BlockPos pos = new BlockPos(1, 1, 1);
        helper.setBlock(pos, PharmaMachineBlocks.PACKAGING_MACHINE.get());
        KineticMachineBlockEntity be = (KineticMachineBlockEntity) helper.getBlockEntity(pos);

        // all doses in ONE slot, the way a belt/funnel feeder would deliver them
        ItemStack pills = new ItemStack(PharmaItems.PILL.get(), 4);
        // The pills carry the same compound and name components as in the previous test.
        pills.set(PharmaComponents.COMPOUND.get(), CreateBigPharma.asResource("caffeine"));
        pills.set(PharmaComponents.COMPOUND_NAME.get(), "Caffeine");
        be.inputItems().setStackInSlot(0, pills);
        be.inputItems().setStackInSlot(1, new ItemStack(PharmaItems.PACKAGING_FOIL.get()));

        for (int i = 0; i < 300 && be.outputItems().getStackInSlot(0).isEmpty(); i++) {
            be.serverTick(128, false);
        }

        ItemStack out = be.outputItems().getStackInSlot(0);
        helper.assertTrue(out.is(PharmaItems.BLISTER_PACK.get()),
                "stacked pills in one slot must still package (automation feed)");
        helper.succeed();
    }

    @GameTest(template = EMPTY)
    public static void packagingKeepsCoatedAndPlainPillsApart(GameTestHelper helper) {
        // Plain and coated caffeine pills sit in separate slots with enough foil for several
        // packs; the test accepts either kind being packed first but requires the other kind to
        // stay untouched.
        BlockPos pos = new BlockPos(1, 1, 1);
        helper.setBlock(pos, PharmaMachineBlocks.PACKAGING_MACHINE.get());
        KineticMachineBlockEntity be = (KineticMachineBlockEntity) helper.getBlockEntity(pos);

        ItemStack plain = new ItemStack(PharmaItems.PILL.get(), 4);
        plain.set(PharmaComponents.COMPOUND.get(), CreateBigPharma.asResource("caffeine"));
        plain.set(PharmaComponents.COMPOUND_NAME.get(), "Caffeine");
        // copyWithCount keeps the plain stack's compound and name components, so the two stacks
        // differ only in count and the COATED flag.
        ItemStack coated = plain.copyWithCount(8);
        coated.set(PharmaComponents.COATED.get(), true);
        be.inputItems().setStackInSlot(0, plain);
        be.inputItems().setStackInSlot(1, coated);
        // Eight foil sheets in slot 2 leave foil to spare, so a lack of foil cannot decide which
        // pills get packed.
        be.inputItems().setStackInSlot(2, new ItemStack(PharmaItems.PACKAGING_FOIL.get(), 8));

        // The loop stops after the first pack appears, so the leftover counts show what that one
        // pack consumed.
        for (int i = 0; i < 400 && be.outputItems().getStackInSlot(0).isEmpty(); i++) {
            be.serverTick(128, false);
        }

        ItemStack out = be.outputItems().getStackInSlot(0);
        helper.assertTrue(out.is(PharmaItems.BLISTER_PACK.get()), "expected a blister pack");
        boolean packCoated = Boolean.TRUE.equals(out.get(PharmaComponents.COATED.get()));
        // getCount reads 0 from an emptied slot, so a fully consumed stack fails the matching
        // check.
        int plainLeft = be.inputItems().getStackInSlot(0).getCount();
        int coatedLeft = be.inputItems().getStackInSlot(1).getCount();
        // whichever kind got packed, the other kind must be untouched
        if (packCoated) {
            helper.assertTrue(plainLeft == 4,
                    "coated packs must not consume plain pills (plain left: " + plainLeft + ")");
        } else {
            helper.assertTrue(coatedLeft == 8,
                    "plain packs must not consume coated pills (coated left: " + coatedLeft + ")");
        }
        helper.succeed();
    }

    @GameTest(template = EMPTY)
    public static void coatingDrumKeepsExtendedReleasePillsIntact(GameTestHelper helper) {
        // An extended-release stack sits beside one plain pill with plenty of sugar; the extended
        // pills must stay at four whatever the drum does with the plain one.
        BlockPos pos = new BlockPos(1, 1, 1);
        helper.setBlock(pos, PharmaMachineBlocks.COATING_DRUM.get());
        KineticMachineBlockEntity be = (KineticMachineBlockEntity) helper.getBlockEntity(pos);

        ItemStack plain = new ItemStack(PharmaItems.PILL.get(), 1);
        plain.set(PharmaComponents.COMPOUND.get(), CreateBigPharma.asResource("caffeine"));
        plain.set(PharmaComponents.COMPOUND_NAME.get(), "Caffeine");
        // The extended stack is a four-count copy of the plain pill with only the EXTENDED_RELEASE
        // flag added.
        ItemStack extended = plain.copyWithCount(4);
        extended.set(PharmaComponents.EXTENDED_RELEASE.get(), true);
        be.inputItems().setStackInSlot(0, plain);
        be.inputItems().setStackInSlot(1, extended);
        be.inputItems().setStackInSlot(2, new ItemStack(Items.SUGAR, 8));

        for (int i = 0; i < 400 && be.outputItems().getStackInSlot(0).isEmpty(); i++) {
            be.serverTick(128, false);
        }

        // Slot 1 must still hold exactly four pills after the loop, which runs until an output
        // appears or 400 steps pass.
        helper.assertTrue(be.inputItems().getStackInSlot(1).getCount() == 4,
                "the extended-release pills must be left alone");
        ItemStack out = be.outputItems().getStackInSlot(0);
        // An empty output is accepted; the property check below runs only when something was
        // produced.
        if (!out.isEmpty()) {
            // The condition passes for any output that is not extended-release, and for an
            // extended-release output only if it is also coated.
            helper.assertTrue(!Boolean.TRUE.equals(out.get(PharmaComponents.EXTENDED_RELEASE.get()))
                    || Boolean.TRUE.equals(out.get(PharmaComponents.COATED.get())),
                    "coating an extended-release pill must keep both properties");
        }
        helper.succeed();
    }

    // ---------------------------------------------------------------- consumables

    @GameTest(template = EMPTY)
    public static void blisterPackPopsOnePillPerUse(GameTestHelper helper) {
        // A four-dose extended-release aspirin pack held in the main hand is used once, then three
        // more times; each use must take one dose, and the last must leave the hand empty.
        Player player = mockPlayer(helper);
        ItemStack pack = new ItemStack(PharmaItems.BLISTER_PACK.get());
        pack.set(PharmaComponents.COMPOUND.get(), CreateBigPharma.asResource("aspirin"));
        pack.set(PharmaComponents.COMPOUND_NAME.get(), "Aspirin");
        pack.set(PharmaComponents.EXTENDED_RELEASE.get(), true);
        pack.set(PharmaComponents.DOSES.get(), 4);
        player.setItemInHand(InteractionHand.MAIN_HAND, pack);

        // The item's use method is called directly, and its return value is ignored; the test
        // reads the hand stack afterwards.
        PharmaItems.BLISTER_PACK.get().use(player.level(), player, InteractionHand.MAIN_HAND);

        ItemStack held = player.getItemInHand(InteractionHand.MAIN_HAND);
        // After one use the held pack must report 3 doses; a missing component reads as 0 and
        // fails.
        helper.assertTrue(held.getOrDefault(PharmaComponents.DOSES.get(), 0) == 3,
                "a used pack should have one fewer dose, was " + held.getOrDefault(PharmaComponents.DOSES.get(), 0));
        // the popped pill is in the inventory and remembers the pack's coating
        boolean pilledXr = false;
        // Scans every inventory slot, and the flag turns true if any pill carries extended
        // release.
        for (int i = 0; i < player.getInventory().getContainerSize(); i++) {
            ItemStack s = player.getInventory().getItem(i);
            if (s.is(PharmaItems.PILL.get()) && Boolean.TRUE.equals(s.get(PharmaComponents.EXTENDED_RELEASE.get()))) {
                pilledXr = true;
            }
        }
        helper.assertTrue(pilledXr, "popped pill should inherit the pack's extended-release coating");

        // emptying the pack consumes it
        for (int i = 0; i < 3; i++) PharmaItems.BLISTER_PACK.get().use(player.level(), player, InteractionHand.MAIN_HAND);
        helper.assertTrue(player.getItemInHand(InteractionHand.MAIN_HAND).isEmpty(), "an emptied pack should be consumed");
        player.discard();
        helper.succeed();
    }

    // ---------------------------------------------------------------- automation

    @GameTest(template = EMPTY)
    public static void fluidCapabilityRoutesInputAndOutput(GameTestHelper helper) {
        // Checks the distillation column's exposed fluid handler: fills go to the input tank,
        // drains never take from it, and drains do take from the output tank.
        BlockPos pos = new BlockPos(1, 1, 1);
        helper.setBlock(pos, PharmaMachineBlocks.DISTILLATION_COLUMN.get());
        KineticMachineBlockEntity be = (KineticMachineBlockEntity) helper.getBlockEntity(pos);
        // fluidAccess is the handler that pumps see, as distinct from the internal inputTank and
        // outputTank used for set-up and checks.
        IFluidHandler access = be.fluidAccess();

        // pump-in fills the input tank
        FluidStack mash = new FluidStack(PharmaFluids.MASH.get(), 5000);
        // filled equals 5000 only if the input tank can take all 5000 units.
        int filled = access.fill(mash, IFluidHandler.FluidAction.EXECUTE);
        helper.assertTrue(filled == 5000, "pump-in should fill the input tank, filled " + filled);
        // Reading inputTank directly confirms where the external fill landed.
        helper.assertTrue(be.inputTank().getFluidAmount() == 5000, "fill must route to the INPUT tank");

        // ...and a funnel must not be able to siphon it back out
        FluidStack siphoned = access.drain(5000, IFluidHandler.FluidAction.EXECUTE);
        // An empty result is required even though 5000 units of mash are still sitting in the
        // input tank.
        helper.assertTrue(siphoned.isEmpty(), "drain must never siphon the unprocessed input tank");

        // once output exists, pump-out drains it
        be.outputTank().fill(new FluidStack(PharmaFluids.SOLVENT.get(), 3000), IFluidHandler.FluidAction.EXECUTE);
        // At this point the input still holds 5000 mash, so getting exactly 3000 back shows the
        // drain draws from the output and skips the input.
        FluidStack pulled = access.drain(3000, IFluidHandler.FluidAction.EXECUTE);
        helper.assertTrue(pulled.getAmount() == 3000, "pump-out should drain the output tank, got " + pulled.getAmount());
        helper.succeed();
    }

    @GameTest(template = EMPTY)
    public static void itemCapabilityReportsRealSlotLimits(GameTestHelper helper) {
        // Checks the pill press's exposed item handler: insertion into slot 0 must land in input
        // slot 0, and extraction from that slot must return nothing.
        BlockPos pos = new BlockPos(1, 1, 1);
        helper.setBlock(pos, PharmaMachineBlocks.PILL_PRESS.get());
        KineticMachineBlockEntity be = (KineticMachineBlockEntity) helper.getBlockEntity(pos);
        IItemHandler access = be.itemAccess();

        // input slot accepts items
        ItemStack salt = new ItemStack(PharmaItems.SALT.get(), 64);
        // false means a real insert rather than a simulated one; an empty leftover means all 64
        // salt were accepted.
        ItemStack leftover = access.insertItem(0, salt, false);
        helper.assertTrue(leftover.isEmpty(), "input slot should accept a full stack via capability");
        helper.assertTrue(be.inputItems().getStackInSlot(0).getCount() == 64, "capability insert must route to the input handler");

        // input slots must refuse extraction
        // (a funnel pulling from a pill press must not take its ingredients)
        ItemStack pulledFromInput = access.extractItem(0, 64, false);
        // extractItem from slot 0 must return an empty stack even though 64 salt are present.
        helper.assertTrue(pulledFromInput.isEmpty(), "a funnel must not be able to extract from input slots");
        helper.succeed();
    }

    @GameTest(template = EMPTY)
    public static void mechanicalArmCanTargetMachines(GameTestHelper helper) {
        // The arm-point type itself must recognize a pharma machine and nothing else.
        var type = PharmaArmPoints.MACHINE.get();
        // The arm-point type must accept a pill press and build a point for it, while refusing
        // plain stone.
        BlockPos pos = new BlockPos(1, 1, 1);
        helper.setBlock(pos, PharmaMachineBlocks.PILL_PRESS.get());
        ServerLevel level = helper.getLevel();
        // canCreatePoint and createPoint take world positions, so the relative test position is
        // converted first.
        BlockPos absPos = helper.absolutePos(pos);
        helper.assertTrue(type.canCreatePoint(level, absPos, level.getBlockState(absPos)),
                "arm point type should claim a pharma machine");
        helper.assertTrue(type.createPoint(level, absPos, level.getBlockState(absPos)) != null,
                "arm point type should build a point for a machine");

        // ...and must not steal points from unrelated blocks.
        BlockPos stone = new BlockPos(3, 1, 1);
        helper.setBlock(stone, Blocks.STONE);
        BlockPos absStone = helper.absolutePos(stone);
        // The negative check uses the same level and API calls as the positive one, so only the
        // block differs.
        helper.assertTrue(!type.canCreatePoint(level, absStone, level.getBlockState(absStone)),
                "arm point type must not claim unrelated blocks");
        helper.succeed();
    }

    @GameTest(template = EMPTY)
    public static void machineBatchesLargeThroughput(GameTestHelper helper) {
        // A pill press loaded with a full stack of powder and of salt must make at least 64 pills
        // in 400 steps at speed 256.
        BlockPos pos = new BlockPos(1, 1, 1);
        helper.setBlock(pos, PharmaMachineBlocks.PILL_PRESS.get());
        KineticMachineBlockEntity be = (KineticMachineBlockEntity) helper.getBlockEntity(pos);

        ItemStack powder = new ItemStack(PharmaItems.COMPOUND_POWDER.get(), 64);
        powder.set(PharmaComponents.COMPOUND.get(), CreateBigPharma.asResource("panacex"));
        powder.set(PharmaComponents.COMPOUND_COLOR.get(), 0xF5D547);
        powder.set(PharmaComponents.COMPOUND_NAME.get(), "Panacex");
        be.inputItems().setStackInSlot(0, powder);
        be.inputItems().setStackInSlot(1, new ItemStack(PharmaItems.SALT.get(), 64));

        // run long enough at high speed for a full processing cycle
        for (int i = 0; i < 400; i++) be.serverTick(256F, false);

        int totalPills = 0;
        // Pills are counted across every output slot, so output split over several slots still
        // adds up toward 64.
        for (int slot = 0; slot < be.outputItems().getSlots(); slot++) {
            ItemStack st = be.outputItems().getStackInSlot(slot);
            if (st.is(PharmaItems.PILL.get())) totalPills += st.getCount();
        }
        helper.assertTrue(totalPills >= 64, "a fed pill press should batch a whole stack per cycle, got " + totalPills);
        helper.succeed();
    }

    @GameTest(template = EMPTY)
    public static void pillPressDoesNotTransmuteMixedPowders(GameTestHelper helper) {
        // Two compound powders and a single salt go into the pill press; the first pill must be
        // aspirin from slot 0, and the caffeine powder in slot 1 must be left exactly as it was.
        BlockPos pos = new BlockPos(1, 1, 1);
        helper.setBlock(pos, PharmaMachineBlocks.PILL_PRESS.get());
        KineticMachineBlockEntity be = (KineticMachineBlockEntity) helper.getBlockEntity(pos);

        ItemStack aspirinPowder = new ItemStack(PharmaItems.COMPOUND_POWDER.get());
        aspirinPowder.set(PharmaComponents.COMPOUND.get(), CreateBigPharma.asResource("aspirin"));
        aspirinPowder.set(PharmaComponents.COMPOUND_NAME.get(), "Aspirin");
        ItemStack caffeinePowder = new ItemStack(PharmaItems.COMPOUND_POWDER.get());
        caffeinePowder.set(PharmaComponents.COMPOUND.get(), CreateBigPharma.asResource("caffeine"));
        caffeinePowder.set(PharmaComponents.COMPOUND_NAME.get(), "Caffeine");
        be.inputItems().setStackInSlot(0, aspirinPowder);
        be.inputItems().setStackInSlot(1, caffeinePowder);
        be.inputItems().setStackInSlot(2, new ItemStack(PharmaItems.SALT.get()));

        // The loop stops at the first output, so only the first pressing is examined.
        for (int i = 0; i < 300 && be.outputItems().getStackInSlot(0).isEmpty(); i++) {
            be.serverTick(256F, false);
        }

        ItemStack out = be.outputItems().getStackInSlot(0);
        helper.assertTrue(out.is(PharmaItems.PILL.get()), "expected a pressed pill");
        ResourceLocation pilled = out.get(PharmaComponents.COMPOUND.get());
        helper.assertTrue(pilled != null && pilled.getPath().equals("aspirin"),
                "the pressed pill should be the first powder (aspirin), got " + pilled);
        // the second powder must still be there, unchanged
        ItemStack leftover = be.inputItems().getStackInSlot(1);
        ResourceLocation leftCompound = leftover.get(PharmaComponents.COMPOUND.get());
        // The leftover must still name caffeine and keep its count of 1; a consumed or re-tagged
        // stack fails.
        helper.assertTrue(leftCompound != null && leftCompound.getPath().equals("caffeine") && leftover.getCount() == 1,
                "the other powder must not be consumed or transmuted");
        helper.succeed();
    }

    @GameTest(template = EMPTY)
    public static void everyMachineAndKeyItemIsCraftable(GameTestHelper helper) {
        // Builds the set of item types produced by any crafting-table recipe, then requires each
        // listed machine and container to be in it.
        ServerLevel level = helper.getLevel();
        Set<Item> crafted = new HashSet<>();
        for (var holder : level.getRecipeManager().getAllRecipesFor(RecipeType.CRAFTING)) {
            // Only the result's item type is kept; count and components are ignored, so any
            // crafting recipe yielding the item counts.
            crafted.add(holder.value().getResultItem(level.registryAccess()).getItem());
        }
        // every machine block needs a crafting recipe
        for (Block block : List.of(PharmaMachineBlocks.FERMENTATION_VAT.get(), PharmaMachineBlocks.CRYSTALLIZER.get(),
                PharmaMachineBlocks.PILL_PRESS.get(), PharmaMachineBlocks.DISTILLATION_COLUMN.get(),
                PharmaMachineBlocks.CENTRIFUGE.get(), PharmaMachineBlocks.COATING_DRUM.get(),
                PharmaMachineBlocks.PACKAGING_MACHINE.get(), PharmaMachineBlocks.ANALYZER.get(),
                PharmaMachineBlocks.SYNTHESIS_CHAMBER.get(), PharmaMachineBlocks.EXTRACTOR.get())) {
            // The block's item form is what gets looked up, because recipes produce items, not
            // blocks.
            helper.assertTrue(crafted.contains(block.asItem()), "machine " + block + " has no crafting recipe");
        }
        // ...and so does every container and piece of glassware
        for (Item item : List.of(PharmaItems.ENTERIC_COATING.get(), PharmaItems.GLASS_VIAL.get(),
                PharmaItems.EMPTY_SYRINGE.get(), PharmaItems.SYRUP_BOTTLE.get(),
                PharmaItems.PETRI_DISH.get(), PharmaItems.BEAKER.get(),
                PharmaItems.TEST_TUBE.get(), PharmaItems.ERLENMEYER_FLASK.get())) {
            // Only these eight items are checked; other items of the mod are not covered here.
            helper.assertTrue(crafted.contains(item), "container/glassware " + item + " must be craftable to close its loop");
        }
        helper.succeed();
    }

    @GameTest(template = EMPTY)
    public static void packagingMachineFillsSyringesAndSyrups(GameTestHelper helper) {
        // syringe + powder -> injectable syringe
        BlockPos pos = new BlockPos(1, 1, 1);
        // Two packaging machines at separate positions are fed the same adrenaline powder with
        // different containers: an empty syringe must become a loaded syringe, and a syrup bottle
        // a dosed syrup.
        helper.setBlock(pos, PharmaMachineBlocks.PACKAGING_MACHINE.get());
        KineticMachineBlockEntity be = (KineticMachineBlockEntity) helper.getBlockEntity(pos);
        ItemStack powder = new ItemStack(PharmaItems.COMPOUND_POWDER.get());
        powder.set(PharmaComponents.COMPOUND.get(), CreateBigPharma.asResource("adrenaline"));
        powder.set(PharmaComponents.COMPOUND_NAME.get(), "Adrenaline");
        // Each machine gets its own copy, so powder used by the first cannot leave the second with
        // an emptied stack.
        be.inputItems().setStackInSlot(0, powder.copy());
        be.inputItems().setStackInSlot(1, new ItemStack(PharmaItems.EMPTY_SYRINGE.get()));
        // Each machine is stepped in its own loop until its output slot 0 fills or 300 steps pass.
        for (int i = 0; i < 300 && be.outputItems().getStackInSlot(0).isEmpty(); i++) be.serverTick(128, false);
        ItemStack syringe = be.outputItems().getStackInSlot(0);
        // The output must be the loaded syringe item and carry a compound component; the
        // compound's identity is not checked.
        helper.assertTrue(syringe.is(PharmaItems.SYRINGE.get()) && syringe.has(PharmaComponents.COMPOUND.get()),
                "empty syringe + powder should load an injectable syringe, got " + syringe);

        // syrup bottle + powder -> dosed syrup
        BlockPos pos2 = new BlockPos(3, 1, 1);
        // The second machine sits at (3,1,1) so it does not replace the first one at (1,1,1).
        helper.setBlock(pos2, PharmaMachineBlocks.PACKAGING_MACHINE.get());
        KineticMachineBlockEntity be2 = (KineticMachineBlockEntity) helper.getBlockEntity(pos2);
        be2.inputItems().setStackInSlot(0, powder.copy());
        be2.inputItems().setStackInSlot(1, new ItemStack(PharmaItems.SYRUP_BOTTLE.get()));
        for (int i = 0; i < 300 && be2.outputItems().getStackInSlot(0).isEmpty(); i++) be2.serverTick(128, false);
        ItemStack syrup = be2.outputItems().getStackInSlot(0);
        helper.assertTrue(syrup.is(PharmaItems.SYRUP.get()) && syrup.has(PharmaComponents.COMPOUND.get()),
                "syrup bottle + powder should make a dosed syrup, got " + syrup);
        helper.succeed();
    }

    @GameTest(template = EMPTY)
    public static void mixingSedativeAndOpioidTriggersInteraction(GameTestHelper helper) {
        // Diazepam and morphine are injected into one player at strength 2.0 each; after 200 steps
        // either Blindness or Slowness counts as the interaction showing.
        Player player = mockPlayer(helper);
        // inject both, then tick so they reach plasma together
        PharmacologyEngine.ingest(player, CreateBigPharma.asResource("diazepam"), 2.0F, DoseForm.INJECTION);
        PharmacologyEngine.ingest(player, CreateBigPharma.asResource("morphine"), 2.0F, DoseForm.INJECTION);
        // Both doses are given before any step, so they are absorbed over the same 200 steps.
        runTicks(player, 200);

        helper.assertTrue(player.hasEffect(MobEffects.BLINDNESS) || player.hasEffect(MobEffects.MOVEMENT_SLOWDOWN),
                "expected respiratory-depression effects from mixing sedative + opioid");
        player.discard();
        helper.succeed();
    }

    @GameTest(template = EMPTY)
    public static void antidepressantSynthesisYieldsCompound(GameTestHelper helper) {
        // Indole ring, amine group and hydroxyl group plus solvent must synthesise sertraline.
        BlockPos pos = new BlockPos(1, 1, 1);
        helper.setBlock(pos, PharmaMachineBlocks.SYNTHESIS_CHAMBER.get());
        SynthesisChamberBlockEntity be = (SynthesisChamberBlockEntity) helper.getBlockEntity(pos);

        be.inputItems().setStackInSlot(0, new ItemStack(PharmaItems.FRAGMENTS.get("indole_ring").get()));
        be.inputItems().setStackInSlot(1, new ItemStack(PharmaItems.FRAGMENTS.get("amine_group").get()));
        be.inputItems().setStackInSlot(2, new ItemStack(PharmaItems.FRAGMENTS.get("hydroxyl_group").get()));
        be.inputTank().fill(new FluidStack(PharmaFluids.SOLVENT.get(), 1000), IFluidHandler.FluidAction.EXECUTE);

        for (int i = 0; i < 600 && be.outputItems().getStackInSlot(0).isEmpty(); i++) {
            be.serverTick(128, false);
        }
        // Only the compound component is read; an empty output gives null, which the check below
        // reports as a failure.
        ResourceLocation compound = be.outputItems().getStackInSlot(0).get(PharmaComponents.COMPOUND.get());
        helper.assertTrue(compound != null && compound.getPath().equals("sertraline"),
                "expected sertraline from its fragment trio, got " + compound);
        helper.succeed();
    }

    @GameTest(template = EMPTY)
    public static void mixingTwoAntidepressantsTriggersSerotoninSyndrome(GameTestHelper helper) {
        // Sertraline and bupropion are injected at strength 2.0 each; after 200 steps either
        // Jitters or Organ Strain is accepted.
        Player player = mockPlayer(helper);
        PharmacologyEngine.ingest(player, CreateBigPharma.asResource("sertraline"), 2.0F, DoseForm.INJECTION);
        PharmacologyEngine.ingest(player, CreateBigPharma.asResource("bupropion"), 2.0F, DoseForm.INJECTION);
        runTicks(player, 200);

        helper.assertTrue(player.hasEffect(PharmaEffects.JITTERS) || player.hasEffect(PharmaEffects.ORGAN_STRAIN),
                "two antidepressants at once should trigger serotonin syndrome");
        player.discard();
        helper.succeed();
    }

    @GameTest(template = EMPTY)
    public static void stabilizerSuppressesWithdrawal(GameTestHelper helper) {
        // Puts a player into withdrawal by hand, confirms the debuff appears, then gives clonidine
        // and checks that a cleared debuff is not applied again.
        ResourceLocation morphine = CreateBigPharma.asResource("morphine");
        Player player = mockPlayer(helper);
        Physiology phys = player.getData(PharmaAttachments.PHYSIOLOGY);
        // Addiction 0.8 with 7000 ticks since the last dose is set directly, without any real
        // dosing history.
        phys.setAddiction(morphine, 0.8F);
        phys.setTicksSinceDose(morphine, 7000); // deep in withdrawal
        // Writes the edited physiology back to the attachment so the engine steps read these
        // values.
        player.setData(PharmaAttachments.PHYSIOLOGY, phys);

        runTicks(player, 40);
        // 40 steps must be enough for the untreated withdrawal to apply its debuff.
        helper.assertTrue(player.hasEffect(PharmaEffects.WITHDRAWAL), "deep withdrawal without a stabilizer should apply the debuff");

        // dose the stabilizer, then clear the debuff and check it does not come back
        PharmacologyEngine.ingest(player, CreateBigPharma.asResource("clonidine"), 5.0F, DoseForm.INJECTION);
        // 60 steps are given first so the clonidine injection can take effect before the debuff is
        // cleared.
        runTicks(player, 60);
        // Clearing the debuff means the last check measures only whether it is applied again
        // during the next 60 steps.
        player.removeEffect(PharmaEffects.WITHDRAWAL);
        runTicks(player, 60);
        helper.assertTrue(!player.hasEffect(PharmaEffects.WITHDRAWAL), "an active stabilizer should stop the withdrawal debuff recurring");
        player.discard();
        helper.succeed();
    }

    @GameTest(template = EMPTY)
    public static void stabilizerTapersAddictionFaster(GameTestHelper helper) {
        // Two detached Physiology objects, with no player involved, start at the same addiction
        // and decay for 3000 steps; only the boolean passed to tickDecay differs.
        ResourceLocation morphine = CreateBigPharma.asResource("morphine");
        Physiology tapered = new Physiology();
        Physiology untreated = new Physiology();
        tapered.setAddiction(morphine, 0.8F);
        untreated.setAddiction(morphine, 0.8F);
        // The same empty immutable set is passed as the first argument to both, so it cannot
        // account for any difference.
        Set<ResourceLocation> none = Set.of();
        for (int i = 0; i < 3000; i++) {
            tapered.tickDecay(none, true);
            untreated.tickDecay(none, false);
        }
        float t = tapered.addictionOf(morphine);
        float u = untreated.addictionOf(morphine);
        // Strictly lower: equal values fail, so the boolean has to make a measurable difference
        // over 3000 steps.
        helper.assertTrue(t < u, "a stabilizer should taper addiction faster (" + t + " vs " + u + ")");
        helper.succeed();
    }

    @GameTest(template = EMPTY)
    public static void everyCompoundIsSynthesizable(GameTestHelper helper) {
        // Every registered compound must be the output of at least one processing recipe
        var registry = helper.getLevel().registryAccess().registryOrThrow(PharmaRegistries.COMPOUND);
        Set<ResourceLocation> synthesizable = new HashSet<>();
        for (var holder : helper.getLevel().getRecipeManager()
                .getAllRecipesFor(PharmaRecipes.PROCESSING_TYPE.get())) {
            // Results without a compound component give null and are skipped, so only recipes that
            // produce a tagged compound count.
            ResourceLocation id = holder.value().itemResult().get(PharmaComponents.COMPOUND.get());
            if (id != null) synthesizable.add(id);
        }
        for (ResourceKey<Compound> key : registry.registryKeySet()) {
            // Matching is by full location, namespace included, unlike the path-only checks
            // elsewhere.
            helper.assertTrue(synthesizable.contains(key.location()),
                    "compound " + key.location() + " has no synthesis recipe (unobtainable)");
        }
        helper.succeed();
    }

    @GameTest(template = EMPTY)
    public static void singleCompoundTriggersNoInteraction(GameTestHelper helper) {
        // Diazepam alone at 1.5 for 200 steps must not cause Blindness. Slowness is not checked,
        // and the mob sedation test expects diazepam alone to cause it.
        Player player = mockPlayer(helper);
        PharmacologyEngine.ingest(player, CreateBigPharma.asResource("diazepam"), 1.5F, DoseForm.INJECTION);
        runTicks(player, 200);
        helper.assertTrue(!player.hasEffect(MobEffects.BLINDNESS), "one sedative alone must not trigger the interaction table");
        player.discard();
        helper.succeed();
    }

    @GameTest(template = EMPTY)
    public static void ivStandDripsIntoNearbyPlayer(GameTestHelper helper) {
        // Hangs a one-bag aspirin drip on an IV stand, gives a mock player five successful drips,
        // then keeps dripping until the stand refuses and checks that the bag is gone.
        BlockPos pos = new BlockPos(1, 1, 1);
        helper.setBlock(pos, PharmaBlocks.IV_STAND.get());
        IVStandBlockEntity stand = (IVStandBlockEntity) helper.getBlockEntity(pos);

        ItemStack bag = new ItemStack(PharmaItems.IV_BAG.get());
        bag.set(PharmaComponents.COMPOUND.get(), CreateBigPharma.asResource("aspirin"));
        bag.set(PharmaComponents.COMPOUND_NAME.get(), "Aspirin");
        // hangBag must return true for an empty stand.
        helper.assertTrue(stand.hangBag(bag), "bag should hang on an empty stand");

        Player player = mockPlayer(helper);
        for (int i = 0; i < 5; i++) {
            // Each of the first five drips must report success.
            helper.assertTrue(stand.drip(player), "drip " + i + " should succeed while the bag has volume");
        }
        // Gut and plasma are summed over all dose entries, whatever the compound, and the total
        // must exceed 0.2.
        float total = player.getData(PharmaAttachments.DOSES).entries().stream()
                .map(d -> d.gut + d.plasma).reduce(0F, Float::sum);
        helper.assertTrue(total > 0.2F, "expected the IV drip to deliver compound, got " + total);

        // drain to the end; the bag empties itself and stops dripping
        while (stand.drip(player)) { }
        helper.assertTrue(!stand.hasBag(), "bag should be spent after draining");
        player.discard();
        helper.succeed();
    }

    // ---------------------------------------------------------------- extractor

    @GameTest(template = EMPTY)
    public static void extractorProducesFragments(GameTestHelper helper) {
        // A single piece of willow bark in input slot 0 must turn into the salicylate core
        // fragment within 400 steps at speed 128.
        BlockPos pos = new BlockPos(1, 1, 1);
        helper.setBlock(pos, PharmaMachineBlocks.EXTRACTOR.get());
        KineticMachineBlockEntity be = (KineticMachineBlockEntity) helper.getBlockEntity(pos);

        be.inputItems().setStackInSlot(0, new ItemStack(PharmaItems.WILLOW_BARK.get()));
        for (int i = 0; i < 400 && be.outputItems().getStackInSlot(0).isEmpty(); i++) {
            be.serverTick(128, false);
        }
        ItemStack out = be.outputItems().getStackInSlot(0);
        // The output is compared to the exact fragment item looked up by name in FRAGMENTS.
        helper.assertTrue(out.is(PharmaItems.FRAGMENTS.get("salicylate_core").get()),
                "extractor should turn willow bark into a salicylate core, got " + out);
        helper.succeed();
    }

    // ---------------------------------------------------------------- progression gating

    @GameTest(template = EMPTY)
    public static void everyExtractionSourceIsObtainable(GameTestHelper helper) {
        // Treats the result of any recipe of any type, plus salt and sulfur, as obtainable, then
        // requires each of this mod's items used as an extractor ingredient to be in that set.
        var rm = helper.getLevel().getRecipeManager();
        var processing = rm.getAllRecipesFor(PharmaRecipes.PROCESSING_TYPE.get());
        // Anything some recipe produces counts as obtainable, plus salt and sulfur.
        Set<Item> craftable = new HashSet<>();
        for (var holder : rm.getRecipes()) {
            var out = holder.value().getResultItem(helper.getLevel().registryAccess());
            // Null or empty results are skipped so they add nothing to the set.
            if (out != null && !out.isEmpty()) craftable.add(out.getItem());
        }
        // Salt and sulfur are added by hand because the set otherwise holds only recipe outputs.
        craftable.add(PharmaItems.SALT.get());
        craftable.add(PharmaItems.SULFUR.get());

        for (var holder : processing) {
            // Only processing recipes that run on the extractor are checked.
            if (holder.value().machine() != PharmaMachine.EXTRACTOR) continue;
            for (var ingredient : holder.value().itemIngredients()) {
                // getItems lists every stack the ingredient matches, so each alternative,
                // including tag members, is checked on its own.
                for (ItemStack stack : ingredient.getItems()) {
                    ResourceLocation id = BuiltInRegistries.ITEM.getKey(stack.getItem());
                    // Only this mod's items are checked; ingredients from other mods are fine.
                    if (!id.getNamespace().equals("createbigpharma")) continue;
                    helper.assertTrue(craftable.contains(stack.getItem()),
                            "extraction source " + id + " is not obtainable in survival");
                }
            }
        }
        helper.succeed();
    }

    @GameTest(template = EMPTY)
    public static void everyFragmentHasAnExtractionRecipe(GameTestHelper helper) {
        // Collects the item types produced by extractor recipes and requires each entry of the
        // FRAGMENTS map to be among them.
        var recipes = helper.getLevel().getRecipeManager()
                .getAllRecipesFor(PharmaRecipes.PROCESSING_TYPE.get());
        Set<Item> produced = new HashSet<>();
        for (var holder : recipes) {
            if (holder.value().machine() == PharmaMachine.EXTRACTOR) {
                produced.add(holder.value().itemResult().getItem());
            }
        }
        for (var entry : PharmaItems.FRAGMENTS.entrySet()) {
            // The map key is the fragment's name and appears in the failure message.
            helper.assertTrue(produced.contains(entry.getValue().get()),
                    "fragment " + entry.getKey() + " has no extraction recipe");
        }
        helper.succeed();
    }

    // ---------------------------------------------------------------- registration / UX

    @GameTest(template = EMPTY)
    public static void creativeTabsBuildWithoutDuplicates(GameTestHelper helper) {
        // Rebuilds every creative tab with the level's enabled features and the permissions flag
        // set, then requires the mod's base tab to list at least one item.
        ServerLevel level = helper.getLevel();
        try {
            CreativeModeTabs.tryRebuildTabContents(level.enabledFeatures(), true, level.registryAccess());
        } catch (IllegalArgumentException e) {
            // An IllegalArgumentException during the build becomes a test failure carrying its
            // message, and the return skips the success call.
            helper.fail("creative tab build crashed: " + e.getMessage());
            return;
        }
        CreativeModeTab tab = PharmaCreativeTabs.BASE.get();
        // getDisplayItems is read after the rebuild, so an empty tab fails the test.
        helper.assertTrue(!tab.getDisplayItems().isEmpty(), "pharma tab should contain items after building");
        helper.succeed();
    }

    @GameTest(template = EMPTY)
    public static void idleMachineWithoutRotationDoesNothing(GameTestHelper helper) {
        // Loads the pill press with valid inputs but calls serverTick with speed 0 for all 400
        // steps; output slot 0 must stay empty.
        BlockPos pos = new BlockPos(1, 1, 1);
        helper.setBlock(pos, PharmaMachineBlocks.PILL_PRESS.get());
        KineticMachineBlockEntity be = (KineticMachineBlockEntity) helper.getBlockEntity(pos);

        be.inputItems().setStackInSlot(0, new ItemStack(PharmaItems.POWDERS.get("aspirin_powder").get()));
        be.inputItems().setStackInSlot(1, new ItemStack(PharmaItems.SALT.get()));

        // There is no early exit, so all 400 zero-speed calls run.
        for (int i = 0; i < 400; i++) be.serverTick(0, false); // speed 0, as if not connected to anything
        helper.assertTrue(be.outputItems().getStackInSlot(0).isEmpty(), "machine must not process without rotational speed");
        helper.succeed();
    }

    // ---------------------------------------------------------------- synthesis recipes

    private static void assertSynthesis(GameTestHelper helper, String fragA, String fragB, String fragC,
            String expectedCompound) {
        // Places a synthesis chamber, loads three named fragments and 1000 units of solvent, runs
        // up to 600 steps, and requires compound powder whose path equals expectedCompound; it
        // calls succeed itself, so callers end with this call.
        BlockPos pos = new BlockPos(1, 1, 1);
        helper.setBlock(pos, PharmaMachineBlocks.SYNTHESIS_CHAMBER.get());
        SynthesisChamberBlockEntity be = (SynthesisChamberBlockEntity) helper.getBlockEntity(pos);

        // fragA, fragB and fragC go into input slots 0, 1 and 2 in that order.
        be.inputItems().setStackInSlot(0, new ItemStack(PharmaItems.FRAGMENTS.get(fragA).get()));
        be.inputItems().setStackInSlot(1, new ItemStack(PharmaItems.FRAGMENTS.get(fragB).get()));
        be.inputItems().setStackInSlot(2, new ItemStack(PharmaItems.FRAGMENTS.get(fragC).get()));
        be.inputTank().fill(new FluidStack(PharmaFluids.SOLVENT.get(), 1000), IFluidHandler.FluidAction.EXECUTE);

        for (int i = 0; i < 600 && be.outputItems().getStackInSlot(0).isEmpty(); i++) {
            be.serverTick(128, false);
        }

        // The expected name starts the first failure message, which tells apart the tests that
        // share this helper.
        ItemStack out = be.outputItems().getStackInSlot(0);
        helper.assertTrue(out.is(PharmaItems.COMPOUND_POWDER.get()),
                expectedCompound + ": expected compound powder, got " + out);
        ResourceLocation compound = out.get(PharmaComponents.COMPOUND.get());
        helper.assertTrue(compound != null && compound.getPath().equals(expectedCompound),
                "expected " + expectedCompound + ", got " + compound);
        helper.succeed();
    }

    /**
     * Instead of calling serverTick, this test powers the chamber through a real creative motor
     * and shaft; timeoutTicks is raised to 700 so the check at 650 ticks runs before the test
     * times out.
     */
    @GameTest(template = EMPTY, timeoutTicks = 700)
    public static void synthesisChamberProcessesUnderRealKineticPower(GameTestHelper helper) {
        // creative motor -> shaft -> synthesis chamber, all along the X axis
        BlockPos motorPos = new BlockPos(0, 1, 1);
        BlockPos shaftPos = new BlockPos(1, 1, 1);
        BlockPos machinePos = new BlockPos(2, 1, 1);
        // The motor at x 0 faces east, toward +X, where the shaft sits.
        helper.setBlock(motorPos,
                AllBlocks.CREATIVE_MOTOR.getDefaultState().setValue(CreativeMotorBlock.FACING, Direction.EAST));
        // The shaft's X axis lines it up between the motor at x 0 and the chamber at x 2.
        helper.setBlock(shaftPos,
                AllBlocks.SHAFT.getDefaultState().setValue(BlockStateProperties.AXIS, Direction.Axis.X));
        helper.setBlock(machinePos, PharmaMachineBlocks.SYNTHESIS_CHAMBER.get().defaultBlockState());
        // Inputs are loaded after the chamber is placed and its block entity exists.
        SynthesisChamberBlockEntity be = (SynthesisChamberBlockEntity) helper.getBlockEntity(machinePos);

        be.inputItems().setStackInSlot(0, new ItemStack(PharmaItems.FRAGMENTS.get("salicylate_core").get()));
        be.inputItems().setStackInSlot(1, new ItemStack(PharmaItems.FRAGMENTS.get("hydroxyl_group").get()));
        be.inputItems().setStackInSlot(2, new ItemStack(PharmaItems.FRAGMENTS.get("carboxyl_group").get()));
        be.inputTank().fill(new FluidStack(PharmaFluids.SOLVENT.get(), 1000), IFluidHandler.FluidAction.EXECUTE);

        // After 40 ticks the chamber must report non-zero speed; a failed check in this callback
        // fails the whole test.
        helper.runAfterDelay(40L, () -> helper.assertTrue(be.getSpeed() != 0.0F,
                "machine should be spinning from the motor, speed=" + be.getSpeed()));
        // succeed is called only here, after the output check at 650 ticks; the failure message
        // includes speed and progress to aid diagnosis.
        helper.runAfterDelay(650L, () -> {
            ItemStack out = be.outputItems().getStackInSlot(0);
            helper.assertTrue(!out.isEmpty() && out.is(PharmaItems.COMPOUND_POWDER.get()),
                    "expected powder under real kinetic power, got " + out + " (speed=" + be.getSpeed() + ", progress="
                    + be.progress() + ")");
            helper.succeed();
        });
    }

    @GameTest(template = EMPTY)
    public static void synthesisNewCompoundZolpidem(GameTestHelper helper) {
        // Benzene ring, amide link and methyl group must give zolpidem.
        assertSynthesis(helper, "benzene_ring", "amide_link", "methyl_group", "zolpidem");
    }

    @GameTest(template = EMPTY)
    public static void synthesisLegendarySomnex(GameTestHelper helper) {
        // Indole ring, peptide chain and phosphate group must give somnex.
        assertSynthesis(helper, "indole_ring", "peptide_chain", "phosphate_group", "somnex");
    }

    // ---------------------------------------------------------------- dose forms

    @GameTest(template = EMPTY)
    public static void pillBottleDispensesAndDecrements(GameTestHelper helper) {
        // Uses an eight-dose aspirin pill bottle once from the main hand; it must then hold seven
        // doses, and a pill must be somewhere in the inventory.
        Player player = mockPlayer(helper);
        ItemStack bottle = new ItemStack(PharmaItems.PILL_BOTTLE.get());
        bottle.set(PharmaComponents.COMPOUND.get(), CreateBigPharma.asResource("aspirin"));
        bottle.set(PharmaComponents.COMPOUND_NAME.get(), "Aspirin");
        bottle.set(PharmaComponents.DOSES.get(), 8);
        player.setItemInHand(InteractionHand.MAIN_HAND, bottle);

        // The level passed to use comes from the helper, while the blister pack test passes
        // player.level().
        bottle.getItem().use(helper.getLevel(), player, InteractionHand.MAIN_HAND);

        ItemStack held = player.getItemInHand(InteractionHand.MAIN_HAND);
        int doses = held.getOrDefault(PharmaComponents.DOSES.get(), 0);
        // The dose count is read from the hand after use; a missing component reads as 0 and
        // fails.
        helper.assertTrue(doses == 7, "expected 7 doses left, was " + doses);
        // Any pill in the inventory passes; its compound is not checked.
        helper.assertTrue(player.getInventory().hasAnyMatching(s -> s.is(PharmaItems.PILL.get())),
                "expected a dispensed pill in the inventory");
        player.discard();
        helper.succeed();
    }

    @GameTest(template = EMPTY)
    public static void patchAbsorbsSlowerThanPill(GameTestHelper helper) {
        // An aspirin pill and an aspirin patch go to separate players; after 80 steps the patch's
        // plasma must be positive but below the pill's.
        Player pillUser = mockPlayer(helper);
        Player patchUser = mockPlayer(helper);
        ResourceLocation aspirin = CreateBigPharma.asResource("aspirin");

        PharmacologyEngine.ingest(pillUser, aspirin, 1.0F, DoseForm.PILL);
        PharmacologyEngine.ingest(patchUser, aspirin, 1.0F, DoseForm.PATCH);
        runTicks(pillUser, 80);
        runTicks(patchUser, 80);

        float pillPlasma = pillUser.getData(PharmaAttachments.DOSES).plasmaOf(aspirin);
        float patchPlasma = patchUser.getData(PharmaAttachments.DOSES).plasmaOf(aspirin);
        helper.assertTrue(patchPlasma < pillPlasma,
                "expected patch %.3f < pill %.3f (slow transdermal curve)".formatted(patchPlasma, pillPlasma));
        // The positive check keeps a patch that delivers nothing from passing the comparison
        // above.
        helper.assertTrue(patchPlasma > 0.0F, "patch must still absorb something");

        pillUser.discard();
        patchUser.discard();
        helper.succeed();
    }

    // ---------------------------------------------------------------- mob pharmacology

    /**
     * Helmet the mob so undead don't burn in daylight during the test.
     */
    private static void shadeFromSun(Mob mob) {
        // Only the zombie villager test uses this; the husk tests skip it, as husks do not burn in
        // sunlight.
        mob.setItemSlot(EquipmentSlot.HEAD, new ItemStack(Items.IRON_HELMET));
    }

    /**
     * A husk given a morphine injection, with no runTicks call, must reach plasma above 0.2 within
     * 100 ticks, so the engine has to be driven by the mob's own entity tick.
     */
    @GameTest(template = EMPTY, timeoutTicks = 200)
    public static void dosedMobRunsKineticsViaEntityTick(GameTestHelper helper) {
        // spawnWithNoFreeWill places the husk with AI disabled, so it stays where it was spawned.
        Husk husk = helper.spawnWithNoFreeWill(EntityType.HUSK, new BlockPos(1, 2, 1));
        ResourceLocation morphine = CreateBigPharma.asResource("morphine");
        PharmacologyEngine.ingest(husk, morphine, 1.0F, DoseForm.INJECTION);

        // The check runs once, 100 ticks after spawning, well inside the 200-tick timeout.
        helper.runAfterDelay(100L, () -> {
            float plasma = husk.getData(PharmaAttachments.DOSES).plasmaOf(morphine);
            helper.assertTrue(plasma > 0.2F, "expected mob plasma > 0.2 from entity tick, was " + plasma);
            husk.discard();
            helper.succeed();
        });
    }

    @GameTest(template = EMPTY, timeoutTicks = 200)
    public static void sedativeCalmsHostileMob(GameTestHelper helper) {
        // The husk is given the mock player as its target, then injected with diazepam at 1.5;
        // after 100 ticks it must have no target and must have Slowness.
        Husk husk = helper.spawnWithNoFreeWill(EntityType.HUSK, new BlockPos(1, 2, 1));
        Player victim = mockPlayer(helper);
        husk.setTarget(victim);

        PharmacologyEngine.ingest(husk, CreateBigPharma.asResource("diazepam"), 1.5F, DoseForm.INJECTION);
        helper.runAfterDelay(100L, () -> {
            // getTarget must be null, so the engine has to clear the target set above, since the
            // husk's AI is disabled.
            helper.assertTrue(husk.getTarget() == null, "sedated mob should lose its target");
            helper.assertTrue(husk.hasEffect(MobEffects.MOVEMENT_SLOWDOWN), "sedated mob should be slowed");
            husk.discard();
            victim.discard();
            helper.succeed();
        });
    }

    @GameTest(template = EMPTY, timeoutTicks = 200)
    public static void antibioticCuresZombieVillager(GameTestHelper helper) {
        // A zombie villager injected with amoxicillin at 2.0 must have started converting within
        // 100 ticks.
        ZombieVillager zv = helper.spawnWithNoFreeWill(EntityType.ZOMBIE_VILLAGER, new BlockPos(1, 2, 1));
        // The helmet keeps daylight from setting the villager on fire during the 100-tick wait.
        shadeFromSun(zv);
        PharmacologyEngine.ingest(zv, CreateBigPharma.asResource("amoxicillin"), 2.0F, DoseForm.INJECTION);

        helper.runAfterDelay(100L, () -> {
            helper.assertTrue(zv.isConverting(), "zombie villager on antibiotics should start converting");
            zv.discard();
            helper.succeed();
        });
    }

    @GameTest(template = EMPTY, timeoutTicks = 200)
    public static void mobOverdoseCausesOrganStrain(GameTestHelper helper) {
        // A husk given the same six-times paracetamol injection as the player overdose test must,
        // 100 ticks later, either be dead or have Organ Strain.
        Husk husk = helper.spawnWithNoFreeWill(EntityType.HUSK, new BlockPos(1, 2, 1));
        PharmacologyEngine.ingest(husk, CreateBigPharma.asResource("paracetamol"), 6.0F, DoseForm.INJECTION);

        helper.runAfterDelay(100L, () -> {
            // the mob may already have died from the overdose
            helper.assertTrue(!husk.isAlive() || husk.hasEffect(PharmaEffects.ORGAN_STRAIN),
                    "an overdosed mob should suffer organ strain by the same rules as a player");
            husk.discard();
            helper.succeed();
        });
    }

    // ---------------------------------------------------------------- lab PPE

    @GameTest(template = EMPTY)
    public static void labPpeReducesSideEffectChance(GameTestHelper helper) {
        // Checks the side-effect multiplier with no gear, with goggles only, and with all four lab
        // pieces, then checks the full-set and gloves queries.
        Player player = mockPlayer(helper);
        // Exact equality with 1.0 is required for a player wearing nothing.
        helper.assertTrue(LabPpe.sideEffectMultiplier(player) == 1.0F,
                "bare player should have multiplier 1.0");

        // The goggles go in the head slot.
        player.setItemSlot(EquipmentSlot.HEAD, new ItemStack(PharmaItems.LAB_GOGGLES.get()));
        float goggles = LabPpe.sideEffectMultiplier(player);
        // Compared within 0.001 rather than exactly, since the result is a float.
        helper.assertTrue(Math.abs(goggles - 0.8F) < 0.001F, "goggles alone should give 0.80, was " + goggles);

        // The coat goes in the chest slot, the gloves in the legs slot and the boots in the feet
        // slot; the goggles stay on the head.
        player.setItemSlot(EquipmentSlot.CHEST, new ItemStack(PharmaItems.LAB_COAT.get()));
        player.setItemSlot(EquipmentSlot.LEGS, new ItemStack(PharmaItems.LAB_GLOVES.get()));
        player.setItemSlot(EquipmentSlot.FEET, new ItemStack(PharmaItems.LAB_BOOTS.get()));
        float fullSet = LabPpe.sideEffectMultiplier(player);
        // The full set is compared within the same 0.001 margin against the stated constant.
        helper.assertTrue(Math.abs(fullSet - 0.5831999F) < 0.001F,
                "full set should give ~0.583, was " + fullSet);
        helper.assertTrue(LabPpe.wearingFullSet(player), "full set should be recognized");
        // the gloves are worn in the leggings slot
        helper.assertTrue(LabPpe.wearingGloves(player), "gloves should be recognized in the leggings slot");
        player.discard();
        helper.succeed();
    }
}
