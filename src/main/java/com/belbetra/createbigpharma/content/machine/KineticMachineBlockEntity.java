/*
 * Runs processing recipes for a rotation-powered machine block. On each server tick with speed 1
 * or more and no overstress, serverTick looks up a recipe through findRecipe, which tries data
 * recipes first and then the component-copying fallbacks from dynamicRecipe, and adds speed-scaled
 * progress. When progress reaches the recipe's duration it calls finish, which asks maxBatch how
 * many runs the item inputs, input tank, output slots and output tank allow, then consumes, fills
 * and inserts that many at once and passes the result to recordDiscovery. When nothing fits,
 * progress is held at the duration until room appears. The two item handlers and two tanks are the
 * shared state: pipes reach them only through the itemAccess and fluidAccess views, write and read
 * save them, and the goggle tooltip shows them, while client ticks only play ambience.
 */
package com.belbetra.createbigpharma.content.machine;

import com.belbetra.createbigpharma.client.machine.MachineAmbience;
import com.belbetra.createbigpharma.content.consumable.InhalerItem;
import com.belbetra.createbigpharma.registry.PharmaComponents;
import com.belbetra.createbigpharma.registry.PharmaItems;
import com.belbetra.createbigpharma.registry.PharmaRecipes;
import com.belbetra.createbigpharma.registry.PharmaRegistries;
import com.belbetra.createbigpharma.registry.PharmaSounds;
import com.belbetra.createbigpharma.research.PharmaResearchData;
import com.simibubi.create.content.kinetics.base.KineticBlockEntity;
import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.common.crafting.DataComponentIngredient;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;
import net.neoforged.neoforge.fluids.capability.templates.FluidTank;
import net.neoforged.neoforge.items.IItemHandler;
import net.neoforged.neoforge.items.ItemStackHandler;

/**
 * The recipe-running "brain" shared by every pharma machine. A {@link PharmaMachine}
 * variant supplies the identity and visuals; this block entity owns the generic pipeline:
 *
 * <ul>
 *   <li>three item input slots + six item output slots (visible on the goggle probe);</li>
 *   <li>an input fluid tank + an output tank;</li>
 *   <li>a {@code progress}/{@code requiredProgress} pair advanced by rotation speed; when the
 *       timer expires we either consume inputs and produce outputs, or stall because there is
 *       no room for the results;</li>
 *   <li>the compound-discovery hook.</li>
 * </ul>
 *
 * <p>Recipes come from data — see {@link PharmaProcessingRecipe} and the recipe lookup in
 * {@link #findRecipe()}. For the Pill Press, Coating Drum and Packaging Machine, whose outputs
 * depend on the input component data, a recipe is synthesized on the fly when no data recipe
 * matches, copying the compound data that came in.
 *
 * <p>Power: the machine runs whenever it turns at speed 1 or more and is not overstressed,
 * the cadence scaling with speed.
 */
public class KineticMachineBlockEntity extends KineticBlockEntity {

    /** Number of item input slots. */
    public static final int INPUT_SLOTS = 3;
    /**
     * Output slots come after the input slots in the combined itemAccess view, so output slot n
     * appears there as slot n + INPUT_SLOTS.
     */
    public static final int OUTPUT_SLOTS = 6;
    /**
     * Capacity in millibuckets of each of the two tanks; MachineFluidAccess reports this same
     * value for both tank indexes.
     */
    public static final int TANK_CAPACITY = 16_000;

    /** Speed reference: every machine-tick advances {@code progress} by {@code speed / REFERENCE}. */
    private static final float REFERENCE_SPEED = 32f;

    /** Hard ceiling so degenerate recipes cannot convert towards infinite throughput per slow tick. */
    private static final int MAX_BATCH = 64;

    /**
     * Input slots: filled by pipes through itemAccess and read by recipe matching and consumption;
     * each write marks the block entity changed through PharmaHandler.
     */
    private final ItemStackHandler inputItems = new PharmaHandler(INPUT_SLOTS);
    /**
     * Output slots: written by finish through insertItem and emptied by pipes through the output
     * half of itemAccess.
     */
    private final ItemStackHandler outputItems = new PharmaHandler(OUTPUT_SLOTS);
    /**
     * Input tank: receives every fill from fluidAccess and is drained by finish by the recipe's
     * fluid input times the batch size.
     */
    private final FluidTank inputTank = new PharmaTank(TANK_CAPACITY);
    /**
     * Output tank: filled by finish with the recipe's fluid result, drained through fluidAccess.
     */
    private final FluidTank outputTank = new PharmaTank(TANK_CAPACITY);

    /**
     * Work done on the current recipe; reset to 0 after a successful finish or when no recipe
     * matches, and pinned at requiredProgress while output is blocked.
     */
    private int progress;
    /**
     * Duration of the recipe that matched on the last working server tick, 0 when none; the
     * tooltip reads 0 as no recipe and lazyTick syncs only while it is above 0.
     */
    private int requiredProgress;

    /**
     * Number of matching pills consumed for one pill bottle, and the DOSES value stamped on it.
     */
    public static final int BOTTLE_DOSES = 8;
    /**
     * Number of matching pills consumed for one blister pack, and the DOSES value it carries.
     */
    public static final int BLISTER_DOSES = 4;

    public KineticMachineBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    /**
     * No Create behaviours are attached; inventory, progress and sync handling all live in this
     * class.
     */
    @Override
    public void addBehaviours(List<BlockEntityBehaviour> behaviours) {
    }

    /**
     * A block that is not a KineticMachineBlock falls back to PILL_PRESS, so every switch on the
     * variant still has a case to take.
     */
    public PharmaMachine machine() {
        var block = getBlockState().getBlock();
        return block instanceof KineticMachineBlock k ? k.machine() : PharmaMachine.PILL_PRESS;
    }

    /**
     * Raw handlers with no input/output restriction, unlike the itemAccess and fluidAccess views
     * further down.
     */
    public ItemStackHandler inputItems() { return inputItems; }
    public ItemStackHandler outputItems() { return outputItems; }
    public FluidTank inputTank() { return inputTank; }
    public FluidTank outputTank() { return outputTank; }
    /**
     * progress is only meaningful against requiredProgress; both are synced to clients for the
     * tooltip.
     */
    public int progress() { return progress; }
    public int requiredProgress() { return requiredProgress; }

    @Override
    public void tick() {
        // The superclass tick runs on both sides before the split, so Create's kinetic bookkeeping
        // happens whether or not ambience or recipes run.
        super.tick();
        // No level yet means there is nothing to tick.
        if (level == null) return;
        if (level.isClientSide) {
            clientAmbience();
            return;
        }
        // The sign of the speed only gives the direction, so its absolute value drives progress
        // and either rotation works the same.
        serverTick(Math.abs(getSpeed()), isOverStressed());
    }

    /**
     * Client-side ambience: an occasional per-machine particle while the machine turns.
     * Idle machines emit no particles.
     */
    private void clientAmbience() {
        // MachineAmbience runs on every client tick, even when the machine is still; only the
        // particle below is gated on speed.
        MachineAmbience.tick(this);
        if (Math.abs(getSpeed()) < 1f) return;
        // nextFloat lies in [0, 1), so about one tick in five gets past this check and emits a
        // particle.
        if (level.random.nextFloat() > 0.2f) return;
        // Particles spawn over the inner part of the block, 0.2 to 0.8 along x and z, just above
        // its top face.
        double x = worldPosition.getX() + 0.2 + level.random.nextDouble() * 0.6;
        double y = worldPosition.getY() + 1.05;
        double z = worldPosition.getZ() + 0.2 + level.random.nextDouble() * 0.6;
        // The switch expression has no default, so it must cover every PharmaMachine constant;
        // adding a variant will not compile until it gets a particle here.
        var particle = switch (machine()) {
            case PILL_PRESS -> ParticleTypes.CLOUD;
            case CRYSTALLIZER -> ParticleTypes.END_ROD;
            case SYNTHESIS_CHAMBER -> ParticleTypes.WITCH;
            case CENTRIFUGE -> ParticleTypes.CRIT;
            case COATING_DRUM -> ParticleTypes.FALLING_HONEY;
            case ANALYZER -> ParticleTypes.ENCHANT;
            case FERMENTATION_VAT -> ParticleTypes.BUBBLE_POP;
            case EXTRACTOR -> ParticleTypes.SMOKE;
            case DISTILLATION_COLUMN -> ParticleTypes.POOF;
            case PACKAGING_MACHINE -> ParticleTypes.CRIT;
        };
        // Only vertical velocity is set, a slow upward drift of 0.03 per tick.
        level.addParticle(particle, x, y, z, 0, 0.03, 0);
    }

    /**
     * The machine's working sound, one voice per machine type.
     */
    public SoundEvent ambientSound() {
        // Exhaustive switch where several variants share a sound; a new variant must be listed
        // here before the code compiles.
        return switch (machine()) {
            case PILL_PRESS, PACKAGING_MACHINE -> PharmaSounds.MACHINE_PRESS_STAMP.get();
            case FERMENTATION_VAT, DISTILLATION_COLUMN -> PharmaSounds.MACHINE_VAT_BUBBLE.get();
            case CENTRIFUGE, EXTRACTOR -> PharmaSounds.MACHINE_CENTRIFUGE.get();
            case COATING_DRUM -> PharmaSounds.MACHINE_COATING_TUMBLE.get();
            case CRYSTALLIZER, SYNTHESIS_CHAMBER, ANALYZER ->
                    PharmaSounds.MACHINE_SYNTHESIS_HUM.get();
        };
    }

    /** Per-type loudness multiplier for the ambient hum. Lower = quieter. */
    public float ambientVolumeScale() {
        // Only the extractor and the coating drum are scaled down; every other variant uses 0.8.
        return switch (machine()) {
            case EXTRACTOR -> 0.35f;
            case COATING_DRUM -> 0.7f;
            default -> 0.8f;
        };
    }

    /** Advances the active recipe; does nothing below speed 1 or while overstressed. */
    public void serverTick(float absSpeed, boolean overStressed) {
        // An idle or overstressed machine keeps its progress unchanged instead of losing it;
        // progress is only reset when no recipe matches.
        if (absSpeed < 1f || overStressed) {
            return;
        }
        // The recipe is searched again on every working tick, so changing the inputs mid-run
        // switches or cancels the work at once.
        Optional<PharmaProcessingRecipe> maybe = findRecipe();
        if (maybe.isEmpty()) {
            // Reset and sync happen only on the transition, so an empty machine does not mark
            // itself changed or send packets every tick.
            if (progress != 0) {
                progress = 0;
                requiredProgress = 0;
                setChanged();
                sendData();
            }
            return;
        }
        PharmaProcessingRecipe recipe = maybe.get();
        // Reassigned each tick from whichever recipe matches now, so progress already made carries
        // over to that recipe's duration.
        requiredProgress = recipe.duration();
        // Progress per machine tick scales with speed, clamped at >= 1 so a slow factory still works.
        int step = Math.max(1, Math.round(absSpeed / REFERENCE_SPEED));
        progress += step;
        // Overshoot is not carried over: a successful finish resets progress to 0 whatever the
        // excess was.
        if (progress >= requiredProgress) {
            // finish returns false when maxBatch allows no run, for example when the output slots
            // are full or the output tank holds another fluid.
            if (finish(recipe)) {
                progress = 0;
                requiredProgress = 0;
                // Sent at once so clients see progress drop back to 0; the running state is synced
                // by lazyTick instead.
                sendData();
            } else {
                // Held exactly at the duration, which statusLine reports as output full and which
                // hides the progress bar; finish is retried every tick until room appears.
                progress = requiredProgress;
            }
        }
        // Marks the block entity dirty on every working tick so progress is saved.
        setChanged();
    }

    /**
     * Returns the first data recipe that accepts the input, else the machine's dynamic recipe;
     * empty inputs skip both lookups.
     */
    private Optional<PharmaProcessingRecipe> findRecipe() {
        if (level == null) return Optional.empty();
        // Wraps the input slots and the input tank's fluid for matching against recipes of this
        // machine variant.
        PharmaRecipeInput input = PharmaRecipeInput.of(machine(), inputItems, inputTank.getFluid());
        // Checked before the lookup, so an empty machine does no recipe search and serverTick
        // resets its progress.
        if (input.isEmpty()) return Optional.empty();
        // Candidates of the processing recipe type are filtered by matches again and the first
        // survivor is taken; when several data recipes match, the first one returned wins.
        var holders = level.getRecipeManager().getRecipesFor(
                PharmaRecipes.PROCESSING_TYPE.get(), input, level);
        return holders.stream()
                .map(RecipeHolder::value)
                .filter(r -> r.matches(input, level))
                .findFirst()
                // Dynamic fallbacks for machines whose product depends on input component data.
                .or(this::dynamicRecipe);
    }

    /**
     * Synthesizes a {@link PharmaProcessingRecipe} on the fly for machines whose output
     * depends on the input components. We check the items present and form a recipe that
     * consumes what we actually have; other machines have no dynamic recipe.
     */
    private Optional<PharmaProcessingRecipe> dynamicRecipe() {
        // Only three variants have a dynamic recipe; the default branch gives every other variant
        // none, so they run from data recipes alone.
        return switch (machine()) {
            case PILL_PRESS -> dynamicPillRecipe();
            case COATING_DRUM -> dynamicCoatingRecipe();
            case PACKAGING_MACHINE -> dynamicPackagingRecipe();
            default -> Optional.empty();
        };
    }

    /**
     * Scans every input slot: the first powder stack carrying COMPOUND becomes the source, and any
     * slot holding salt satisfies the second ingredient. Powder without COMPOUND is never used;
     * the result copies the powder's compound, colour and name and takes 120 ticks.
     */
    private Optional<PharmaProcessingRecipe> dynamicPillRecipe() {
        // Compound powder + salt punch into 2 pills.
        ItemStack powder = ItemStack.EMPTY;
        boolean hasSalt = false;
        for (int i = 0; i < inputItems.getSlots(); i++) {
            ItemStack s = inputItems.getStackInSlot(i);
            // Once a powder stack is chosen, later powder stacks fall through to the salt test and
            // are otherwise ignored.
            if (powder.isEmpty() && s.is(PharmaItems.COMPOUND_POWDER.get())
                    && s.has(PharmaComponents.COMPOUND.get())) {
                powder = s;
            } else if (s.is(PharmaItems.SALT.get())) {
                hasSalt = true;
            }
        }
        if (powder.isEmpty() || !hasSalt) return Optional.empty();
        // Each run consumes one powder and one salt, since exactly() gives the powder ingredient a
        // count of 1.
        ItemStack pill = new ItemStack(PharmaItems.PILL.get(), 2);
        // Components missing on the powder stay unset on the pill rather than being set to some
        // value.
        copyComponent(powder, pill, PharmaComponents.COMPOUND.get());
        copyComponent(powder, pill, PharmaComponents.COMPOUND_COLOR.get());
        copyComponent(powder, pill, PharmaComponents.COMPOUND_NAME.get());
        // exactly(powder) accepts only powder with identical components, so powder of another
        // compound in a second slot cannot be consumed in its place.
        return Optional.of(new PharmaProcessingRecipe(
                PharmaMachine.PILL_PRESS,
                List.of(
                        exactly(powder),
                        Ingredient.of(PharmaItems.SALT.get())
                ),
                FluidStack.EMPTY,
                pill,
                FluidStack.EMPTY,
                120));
    }

    /**
     * Uses the first compound pill found. Enteric coating is tried before sugar, so with both
     * present and the pill not yet extended-release, the enteric branch wins; sugar only applies
     * when enteric coating is absent or the pill is already extended-release.
     */
    private Optional<PharmaProcessingRecipe> dynamicCoatingRecipe() {
        // Enteric coating turns a not-yet-extended pill into an extended-release pill; otherwise
        // sugar coats an uncoated pill.
        ItemStack pill = ItemStack.EMPTY;
        boolean hasSugar = false;
        boolean hasEnteric = false;
        for (int i = 0; i < inputItems.getSlots(); i++) {
            ItemStack s = inputItems.getStackInSlot(i);
            // Other stacks are sorted by the else-if chain; a second pill stack is not checked for
            // sugar or enteric coating.
            if (pill.isEmpty() && s.is(PharmaItems.PILL.get())
                    && s.has(PharmaComponents.COMPOUND.get())) {
                pill = s;
            } else if (s.is(Items.SUGAR)) {
                hasSugar = true;
            } else if (s.is(PharmaItems.ENTERIC_COATING.get())) {
                hasEnteric = true;
            }
        }
        if (pill.isEmpty()) return Optional.empty();
        // Boolean.TRUE.equals treats an absent flag as false, so a pill without the component
        // counts as uncoated.
        boolean currentlyCoated = Boolean.TRUE.equals(pill.get(PharmaComponents.COATED.get()));
        boolean currentlyExtended = Boolean.TRUE.equals(pill.get(PharmaComponents.EXTENDED_RELEASE.get()));
        if (hasEnteric && !currentlyExtended) {
            // copyWithCount(1) keeps every component of the pill, so compound, colour, name and
            // the other flag carry over; one pill in gives one pill out.
            ItemStack out = pill.copyWithCount(1);
            out.set(PharmaComponents.EXTENDED_RELEASE.get(), true);
            // The pill ingredient is exact, so only pills with the same components as the one
            // inspected are consumed.
            return Optional.of(new PharmaProcessingRecipe(
                    PharmaMachine.COATING_DRUM,
                    List.of(exactly(pill),
                            Ingredient.of(PharmaItems.ENTERIC_COATING.get())),
                    FluidStack.EMPTY,
                    out,
                    FluidStack.EMPTY,
                    120));
        }
        // An already coated pill gets no sugar recipe.
        if (hasSugar && !currentlyCoated) {
            ItemStack out = pill.copyWithCount(1);
            out.set(PharmaComponents.COATED.get(), true);
            return Optional.of(new PharmaProcessingRecipe(
                    PharmaMachine.COATING_DRUM,
                    List.of(exactly(pill),
                            Ingredient.of(Items.SUGAR)),
                    FluidStack.EMPTY,
                    out,
                    FluidStack.EMPTY,
                    100));
        }
        // A pill was found, but no coating applies to it.
        return Optional.empty();
    }

    /**
     * Each step runs only when the previous one returned empty. For example, powder, foil and a
     * vial make an IV bag, because the IV bag check comes before the patch check that powder and
     * foil alone would satisfy.
     */
    private Optional<PharmaProcessingRecipe> dynamicPackagingRecipe() {
        // Blister, inhaler, IV bag, syringe, syrup, pill bottle, then patch. Checked in priority
        // order; the first matching recipe wins.
        return dynamicBlisterRecipe()
                .or(this::dynamicInhalerRecipe)
                .or(this::dynamicIVBagRecipe)
                .or(this::dynamicSyringeRecipe)
                .or(this::dynamicSyrupRecipe)
                .or(this::dynamicPillBottleRecipe)
                .or(this::dynamicPatchRecipe);
    }

    /**
     * Counts pills that match the first compound pill by compound, coating and extended-release
     * flags; pills of a different compound are skipped. It needs at least BOTTLE_DOSES of them
     * plus a glass vial. Example: 5 matching pills in one slot and 3 in another give 8, and with a
     * vial as well there are already three slots in use, so the vial must share no slot.
     */
    private Optional<PharmaProcessingRecipe> dynamicPillBottleRecipe() {
        ItemStack firstPill = ItemStack.EMPTY;
        int pillCount = 0;
        boolean hasVial = false;
        for (int i = 0; i < inputItems.getSlots(); i++) {
            ItemStack s = inputItems.getStackInSlot(i);
            if (s.is(PharmaItems.PILL.get())
                    && s.has(PharmaComponents.COMPOUND.get())) {
                if (firstPill.isEmpty()) {
                    firstPill = s;
                    // The first stack's own count is included, so a single stack of 8 pills is
                    // enough.
                    pillCount += s.getCount();
                } else if (samePill(firstPill, s)) {
                    pillCount += s.getCount();
                }
            } else if (s.is(PharmaItems.GLASS_VIAL.get())) {
                hasVial = true;
            }
        }
        // Below eight matching pills, or without a vial, there is no bottle recipe and the chain
        // moves on to the patch check.
        if (pillCount < BOTTLE_DOSES || !hasVial) return Optional.empty();
        ItemStack bottle = new ItemStack(PharmaItems.PILL_BOTTLE.get());
        copyComponent(firstPill, bottle, PharmaComponents.COMPOUND.get());
        copyComponent(firstPill, bottle, PharmaComponents.COMPOUND_COLOR.get());
        copyComponent(firstPill, bottle, PharmaComponents.COMPOUND_NAME.get());
        copyComponent(firstPill, bottle, PharmaComponents.COATED.get());
        copyComponent(firstPill, bottle, PharmaComponents.EXTENDED_RELEASE.get());
        // The bottle records BOTTLE_DOSES doses, matching the eight pills it consumes.
        bottle.set(PharmaComponents.DOSES.get(), BOTTLE_DOSES);
        List<Ingredient> ingredients = new ArrayList<>();
        // Eight one-count exact ingredients, one per pill, so the claim step has to find eight
        // matching pills across any slots.
        for (int i = 0; i < BOTTLE_DOSES; i++) ingredients.add(exactly(firstPill));
        ingredients.add(Ingredient.of(PharmaItems.GLASS_VIAL.get()));
        return Optional.of(new PharmaProcessingRecipe(
                PharmaMachine.PACKAGING_MACHINE,
                ingredients,
                FluidStack.EMPTY,
                bottle,
                FluidStack.EMPTY,
                120));
    }

    /**
     * Last in the packaging chain: one compound powder plus packaging foil makes two patches
     * carrying the powder's compound, colour and name, in 120 ticks.
     */
    private Optional<PharmaProcessingRecipe> dynamicPatchRecipe() {
        ItemStack powder = findInput(PharmaItems.COMPOUND_POWDER.get(), true);
        // requireCompound is false, so any foil stack qualifies, and its ingredient is built from
        // the item type alone.
        ItemStack foil = findInput(PharmaItems.PACKAGING_FOIL.get(), false);
        if (powder.isEmpty() || foil.isEmpty()) return Optional.empty();
        ItemStack patch = new ItemStack(PharmaItems.PATCH.get(), 2);
        copyComponent(powder, patch, PharmaComponents.COMPOUND.get());
        copyComponent(powder, patch, PharmaComponents.COMPOUND_COLOR.get());
        copyComponent(powder, patch, PharmaComponents.COMPOUND_NAME.get());
        return Optional.of(new PharmaProcessingRecipe(
                PharmaMachine.PACKAGING_MACHINE,
                List.of(
                        exactly(powder),
                        Ingredient.of(foil.getItem())),
                FluidStack.EMPTY,
                patch,
                FluidStack.EMPTY,
                120));
    }

    /**
     * One compound powder plus an empty syringe gives one filled syringe carrying the powder's
     * compound data, including any coating flags the powder has.
     */
    private Optional<PharmaProcessingRecipe> dynamicSyringeRecipe() {
        ItemStack powder = findInput(PharmaItems.COMPOUND_POWDER.get(), true);
        ItemStack shell = findInput(PharmaItems.EMPTY_SYRINGE.get(), false);
        if (powder.isEmpty() || shell.isEmpty()) return Optional.empty();
        ItemStack syringe = new ItemStack(PharmaItems.SYRINGE.get());
        copyComponent(powder, syringe, PharmaComponents.COMPOUND.get());
        copyComponent(powder, syringe, PharmaComponents.COMPOUND_COLOR.get());
        copyComponent(powder, syringe, PharmaComponents.COMPOUND_NAME.get());
        copyComponent(powder, syringe, PharmaComponents.COATED.get());
        copyComponent(powder, syringe, PharmaComponents.EXTENDED_RELEASE.get());
        return Optional.of(new PharmaProcessingRecipe(
                PharmaMachine.PACKAGING_MACHINE,
                List.of(
                        exactly(powder),
                        Ingredient.of(shell.getItem())),
                FluidStack.EMPTY,
                syringe,
                FluidStack.EMPTY,
                120));
    }

    /**
     * Same pattern as the syringe: the powder's components go onto one syrup item, with a syrup
     * bottle as the container.
     */
    private Optional<PharmaProcessingRecipe> dynamicSyrupRecipe() {
        ItemStack powder = findInput(PharmaItems.COMPOUND_POWDER.get(), true);
        ItemStack bottle = findInput(PharmaItems.SYRUP_BOTTLE.get(), false);
        if (powder.isEmpty() || bottle.isEmpty()) return Optional.empty();
        ItemStack syrup = new ItemStack(PharmaItems.SYRUP.get());
        copyComponent(powder, syrup, PharmaComponents.COMPOUND.get());
        copyComponent(powder, syrup, PharmaComponents.COMPOUND_COLOR.get());
        copyComponent(powder, syrup, PharmaComponents.COMPOUND_NAME.get());
        copyComponent(powder, syrup, PharmaComponents.COATED.get());
        copyComponent(powder, syrup, PharmaComponents.EXTENDED_RELEASE.get());
        return Optional.of(new PharmaProcessingRecipe(
                PharmaMachine.PACKAGING_MACHINE,
                List.of(
                        exactly(powder),
                        Ingredient.of(bottle.getItem())),
                FluidStack.EMPTY,
                syrup,
                FluidStack.EMPTY,
                120));
    }

    /**
     * Like the syringe recipe but with an empty inhaler, a longer 140-tick duration and DOSES
     * preset to InhalerItem.CHARGES.
     */
    private Optional<PharmaProcessingRecipe> dynamicInhalerRecipe() {
        ItemStack powder = findInput(PharmaItems.COMPOUND_POWDER.get(), true);
        ItemStack shell = findInput(PharmaItems.EMPTY_INHALER.get(), false);
        if (powder.isEmpty() || shell.isEmpty()) return Optional.empty();
        ItemStack inhaler = new ItemStack(PharmaItems.INHALER.get());
        copyComponent(powder, inhaler, PharmaComponents.COMPOUND.get());
        copyComponent(powder, inhaler, PharmaComponents.COMPOUND_COLOR.get());
        copyComponent(powder, inhaler, PharmaComponents.COMPOUND_NAME.get());
        copyComponent(powder, inhaler, PharmaComponents.COATED.get());
        copyComponent(powder, inhaler, PharmaComponents.EXTENDED_RELEASE.get());
        inhaler.set(PharmaComponents.DOSES.get(), InhalerItem.CHARGES);
        return Optional.of(new PharmaProcessingRecipe(
                PharmaMachine.PACKAGING_MACHINE,
                List.of(
                        exactly(powder),
                        Ingredient.of(shell.getItem())),
                FluidStack.EMPTY,
                inhaler,
                FluidStack.EMPTY,
                140));
    }

    /**
     * Needs one compound powder, packaging foil and a glass vial, which together occupy all three
     * input slots; takes 160 ticks.
     */
    private Optional<PharmaProcessingRecipe> dynamicIVBagRecipe() {
        ItemStack powder = findInput(PharmaItems.COMPOUND_POWDER.get(), true);
        ItemStack foil = findInput(PharmaItems.PACKAGING_FOIL.get(), false);
        ItemStack vial = findInput(PharmaItems.GLASS_VIAL.get(), false);
        if (powder.isEmpty() || foil.isEmpty() || vial.isEmpty()) return Optional.empty();
        ItemStack bag = new ItemStack(PharmaItems.IV_BAG.get());
        copyComponent(powder, bag, PharmaComponents.COMPOUND.get());
        copyComponent(powder, bag, PharmaComponents.COMPOUND_COLOR.get());
        copyComponent(powder, bag, PharmaComponents.COMPOUND_NAME.get());
        copyComponent(powder, bag, PharmaComponents.COATED.get());
        copyComponent(powder, bag, PharmaComponents.EXTENDED_RELEASE.get());
        return Optional.of(new PharmaProcessingRecipe(
                PharmaMachine.PACKAGING_MACHINE,
                List.of(
                        exactly(powder),
                        Ingredient.of(foil.getItem()),
                        Ingredient.of(vial.getItem())),
                FluidStack.EMPTY,
                bag,
                FluidStack.EMPTY,
                160));
    }

    /**
     * Returns the live stack from the first slot holding item, optionally requiring COMPOUND, or
     * ItemStack.EMPTY when none is found; callers here only read it or copy it.
     */
    private ItemStack findInput(Item item, boolean requireCompound) {
        for (int i = 0; i < inputItems.getSlots(); i++) {
            ItemStack s = inputItems.getStackInSlot(i);
            if (s.is(item) && (!requireCompound
                    || s.has(PharmaComponents.COMPOUND.get()))) {
                return s;
            }
        }
        return ItemStack.EMPTY;
    }

    /**
     * Checked first in the packaging chain: four pills matching the first compound pill plus
     * packaging foil make one blister pack in 100 ticks. With enough pills and both foil and a
     * vial present, the blister is chosen over the pill bottle.
     */
    private Optional<PharmaProcessingRecipe> dynamicBlisterRecipe() {
        ItemStack firstPill = ItemStack.EMPTY;
        int pillCount = 0;
        boolean hasFoil = false;
        for (int i = 0; i < inputItems.getSlots(); i++) {
            ItemStack s = inputItems.getStackInSlot(i);
            if (s.is(PharmaItems.PILL.get())
                    && s.has(PharmaComponents.COMPOUND.get())) {
                if (firstPill.isEmpty()) {
                    firstPill = s;
                    pillCount += s.getCount();
                } else if (samePill(firstPill, s)) {
                    pillCount += s.getCount();
                }
            } else if (s.is(PharmaItems.PACKAGING_FOIL.get())) {
                hasFoil = true;
            }
        }
        // Example: 3 pills of one compound in the first pill slot and 6 of another later leave
        // pillCount at 3, so no blister is made even though 6 matching pills sit in another slot.
        if (pillCount < BLISTER_DOSES || !hasFoil) return Optional.empty();
        // Output: a single blister pack tagged with the same compound + dose count.
        ItemStack pack = new ItemStack(PharmaItems.BLISTER_PACK.get());
        copyComponent(firstPill, pack, PharmaComponents.COMPOUND.get());
        copyComponent(firstPill, pack, PharmaComponents.COMPOUND_COLOR.get());
        copyComponent(firstPill, pack, PharmaComponents.COMPOUND_NAME.get());
        copyComponent(firstPill, pack, PharmaComponents.COATED.get());
        copyComponent(firstPill, pack, PharmaComponents.EXTENDED_RELEASE.get());
        pack.set(PharmaComponents.DOSES.get(), BLISTER_DOSES);
        // Build a recipe snapshot with the ingredients we spotted so the consume pipeline can
        // pull the right items. Pills are matched by their exact components.
        List<Ingredient> ingredients = new ArrayList<>();
        for (int i = 0; i < BLISTER_DOSES; i++) ingredients.add(exactly(firstPill));
        ingredients.add(Ingredient.of(
                PharmaItems.PACKAGING_FOIL.get()));
        return Optional.of(new PharmaProcessingRecipe(
                PharmaMachine.PACKAGING_MACHINE,
                ingredients,
                FluidStack.EMPTY,
                pack,
                FluidStack.EMPTY,
                100));
    }

    /**
     * Two pills are the same when their compound, coated and extended-release components are all
     * equal, with two absent values counting as equal; colour and name are not compared.
     */
    private static boolean samePill(ItemStack a, ItemStack b) {
        return Objects.equals(a.get(PharmaComponents.COMPOUND.get()),
                        b.get(PharmaComponents.COMPOUND.get()))
                && Objects.equals(a.get(PharmaComponents.COATED.get()),
                        b.get(PharmaComponents.COATED.get()))
                && Objects.equals(a.get(PharmaComponents.EXTENDED_RELEASE.get()),
                        b.get(PharmaComponents.EXTENDED_RELEASE.get()));
    }

    /**
     * A strict DataComponentIngredient matches only stacks with exactly the same components as the
     * sample; copyWithCount(1) leaves the live slot stack untouched and makes the ingredient worth
     * one item.
     */
    private static Ingredient exactly(ItemStack stack) {
        return DataComponentIngredient.of(true, stack.copyWithCount(1));
    }

    /**
     * Copies one component only when the source has it, so the target's existing value is left as
     * it is otherwise.
     */
    private static <T> void copyComponent(ItemStack from, ItemStack to,
                                          DataComponentType<T> type) {
        T v = from.get(type);
        if (v != null) to.set(type, v);
    }

    /** Runs as many operations of the recipe as currently fit, all at once. */
    private boolean finish(PharmaProcessingRecipe recipe) {
        // The batch size is fixed before anything changes, so consumption, fluid drain and output
        // insertion all use the same count.
        int batch = maxBatch(recipe);
        if (batch <= 0) return false;
        // The result's compound, possibly null, steers consumption toward input stacks of that
        // compound.
        ResourceLocation targetCompound = recipe.itemResult().get(
                PharmaComponents.COMPOUND.get());
        for (int i = 0; i < batch; i++) {
            // One claim per run, each re-reading the input stacks after the previous run shrank
            // them.
            consumeItems(recipe.itemIngredients(), targetCompound);
        }
        if (!recipe.fluidInput().isEmpty()) {
            // Drained in one call for the whole batch; maxBatch has already checked that the tank
            // holds the amount times the batch.
            inputTank.drain(recipe.fluidInput().getAmount() * batch, IFluidHandler.FluidAction.EXECUTE);
        }
        if (!recipe.itemResult().isEmpty()) {
            // Inserted one copy at a time, so each result fills the output slots in the same order
            // itemOutputSpace simulated.
            for (int i = 0; i < batch; i++) insertItem(recipe.itemResult().copy());
        }
        if (!recipe.fluidResult().isEmpty()) {
            FluidStack out = recipe.fluidResult().copy();
            // Example: 100 mB per run with a batch of 3 fills 300 mB in one call.
            out.setAmount(out.getAmount() * batch);
            outputTank.fill(out, IFluidHandler.FluidAction.EXECUTE);
        }
        // Called once per finish whatever the batch size; recordDiscovery returns early for empty
        // results or ones without a registered compound.
        recordDiscovery(recipe.itemResult());
        return true;
    }

    /** Number of operations the inputs, tanks and output slots allow, capped at {@link #MAX_BATCH}. */
    private int maxBatch(PharmaProcessingRecipe recipe) {
        // Starts at MAX_BATCH and only shrinks; every limit below is applied as a minimum.
        int cap = MAX_BATCH;
        // Item limit: how many full sets of ingredients can be claimed from the current inputs.
        cap = Math.min(cap, itemApplications(recipe.itemIngredients(), recipe.itemResult().get(
                PharmaComponents.COMPOUND.get()), cap));
        FluidStack fluidIn = recipe.fluidInput();
        if (!fluidIn.isEmpty() && fluidIn.getAmount() > 0) {
            // Integer division: 1000 mB in the tank at 250 mB per run allows 4 runs, while 200 mB
            // allows 0, which blocks finish.
            cap = Math.min(cap, inputTank.getFluidAmount() / fluidIn.getAmount());
        }
        if (!recipe.itemResult().isEmpty()) {
            cap = Math.min(cap, itemOutputSpace(recipe.itemResult(), cap));
        }
        FluidStack fluidOut = recipe.fluidResult();
        if (!fluidOut.isEmpty() && fluidOut.getAmount() > 0) {
            // Room is capacity minus the current amount: with 16000 capacity, 15000 stored and 400
            // per run, 1000 mB of room allows 2 runs.
            int room = outputTank.getCapacity() - outputTank.getFluidAmount();
            // An output tank holding a different fluid allows no runs at all.
            boolean sameOrEmpty = outputTank.isEmpty()
                    || outputTank.getFluid().getFluid().isSame(fluidOut.getFluid());
            cap = Math.min(cap, sameOrEmpty ? room / fluidOut.getAmount() : 0);
        }
        // Keeps the result from going below 0.
        return Math.max(0, cap);
    }

    /** Counts how often the ingredients can be claimed from the inputs, without consuming anything. */
    private int itemApplications(List<Ingredient> ingredients, ResourceLocation targetCompound, int cap) {
        // A recipe with no item ingredients is not limited by items, so the caller's cap passes
        // through.
        if (ingredients.isEmpty()) return cap;
        // Works on a copy of the slot counts; the stacks themselves are only read.
        int[] counts = new int[inputItems.getSlots()];
        ItemStack[] stacks = new ItemStack[inputItems.getSlots()];
        for (int i = 0; i < inputItems.getSlots(); i++) {
            stacks[i] = inputItems.getStackInSlot(i);
            counts[i] = stacks[i].getCount();
        }

        int applications = 0;
        while (applications < cap) {
            // Each attempt claims on a clone, so a failed claim leaves the counts from the last
            // complete set intact.
            int[] next = counts.clone();
            // claim takes counts off the array it is given; it gets the same carrying predicate as
            // consumeItems, so the number counted here is what consumption will later take.
            if (!PharmaRecipeInput.claim(ingredients, 0, next, List.of(stacks), carrying(targetCompound))) break;
            counts = next;
            applications++;
        }
        return applications;
    }

    /**
     * Simulates inserting copies of result into a throwaway copy of the output slots and counts
     * the whole results that fit before the first one that does not. Example: for a two-item
     * result of an item that stacks to 64, six empty slots fit 192 results, so the cap of at most
     * 64 decides.
     */
    private int itemOutputSpace(ItemStack result, int cap) {
        ItemStackHandler sim = new ItemStackHandler(outputItems.getSlots());
        for (int i = 0; i < outputItems.getSlots(); i++) {
            // Copies, so the simulated inserts never change the real stacks.
            sim.setStackInSlot(i, outputItems.getStackInSlot(i).copy());
        }
        int fit = 0;
        for (; fit < cap; fit++) {
            ItemStack remainder = result.copy();
            for (int i = 0; i < sim.getSlots() && !remainder.isEmpty(); i++) {
                // simulate is false on the throwaway handler, so later iterations see the earlier
                // simulated results.
                remainder = sim.insertItem(i, remainder, false);
            }
            if (!remainder.isEmpty()) break;
        }
        return fit;
    }

    /** Announces a compound the first time any machine produces it. */
    protected void recordDiscovery(ItemStack result) {
        // Runs only on the server and only for item results, so fluid-only recipes never trigger
        // discovery.
        if (!(level instanceof ServerLevel l) || result.isEmpty()) return;
        ResourceLocation compound = result.get(PharmaComponents.COMPOUND.get());
        // Compounds absent from the COMPOUND registry are not announced.
        if (compound == null || !l.registryAccess()
                .registryOrThrow(PharmaRegistries.COMPOUND).containsKey(compound)) return;
        PharmaResearchData research =
                PharmaResearchData.get(l.getServer());
        // When discoverCompound returns false the method ends here, so the message, chime and sync
        // happen only when it reports a new discovery.
        if (!research.discoverCompound(compound)) return;

        // Falls back to the path of the compound id when the result carries no display name.
        String name = result.getOrDefault(
                PharmaComponents.COMPOUND_NAME.get(),
                compound.getPath());
        // Broadcast to every player on the server as a chat system message rather than an
        // action-bar overlay.
        l.getServer().getPlayerList().broadcastSystemMessage(
                Component.literal("New compound discovered: " + name + "!"),
                false);
        // A null player plays the chime for every nearby player.
        l.playSound(null, worldPosition,
                PharmaSounds.DISCOVERY_CHIME.get(),
                SoundSource.BLOCKS, 1.0f, 1.0f);
        // Pushes the updated research data to all players after the discovery is stored.
        research.syncToAll(l.getServer());
    }

    /**
     * Generic ingredient consumer: for each ingredient, find a matching stack and shrink by 1,
     * claiming the stacks just as {@link #itemApplications} counted them.
     *
     * <p>Stacks carrying the result's compound are preferred, so a matching stack of another
     * compound is only used when no stack of the target compound can be spared.
     */
    private void consumeItems(List<Ingredient> ings,
                              ResourceLocation targetCompound) {
        // Rebuilds this machine's recipe input; the shrink below reduces the stacks from its item
        // list, indexed like the counts array.
        List<ItemStack> stacks = PharmaRecipeInput.of(machine(), inputItems, inputTank.getFluid()).items();
        int[] counts = stacks.stream().mapToInt(ItemStack::getCount).toArray();
        // The claim result is not checked here, because maxBatch has already shown that this many
        // runs can be claimed.
        PharmaRecipeInput.claim(ings, 0, counts, stacks, carrying(targetCompound));
        for (int i = 0; i < counts.length; i++) {
            // Shrinks each stack by exactly what claim removed from its count; untouched slots
            // shrink by 0.
            stacks.get(i).shrink(stacks.get(i).getCount() - counts[i]);
        }
    }

    /** Stacks carrying the given compound. */
    private static Predicate<ItemStack> carrying(ResourceLocation compound) {
        // With a null compound, as for a result without COMPOUND, the predicate prefers no stack.
        return stack -> compound != null && compound.equals(
                stack.get(PharmaComponents.COMPOUND.get()));
    }

    /**
     * Offers the stack to each output slot in index order until nothing remains; finish only calls
     * this for runs that itemOutputSpace counted as fitting.
     */
    private void insertItem(ItemStack stack) {
        ItemStack remaining = stack;
        for (int i = 0; i < outputItems.getSlots(); i++) {
            remaining = outputItems.insertItem(i, remaining, false);
            if (remaining.isEmpty()) return;
        }
    }

    @Override
    protected void write(CompoundTag tag, HolderLookup.Provider registries, boolean clientPacket) {
        // The superclass data is written first, then both inventories, both tanks and the progress
        // pair under fixed keys that read must use too.
        super.write(tag, registries, clientPacket);
        tag.put("InputItems", inputItems.serializeNBT(registries));
        tag.put("OutputItems", outputItems.serializeNBT(registries));
        tag.put("InputTank", inputTank.writeToNBT(registries, new CompoundTag()));
        tag.put("OutputTank", outputTank.writeToNBT(registries, new CompoundTag()));
        tag.putInt("Progress", progress);
        tag.putInt("RequiredProgress", requiredProgress);
    }

    @Override
    protected void read(CompoundTag tag, HolderLookup.Provider registries, boolean clientPacket) {
        super.read(tag, registries, clientPacket);
        // A missing key yields an empty compound or 0, so an incomplete tag loads as empty
        // inventories and no progress.
        inputItems.deserializeNBT(registries, tag.getCompound("InputItems"));
        outputItems.deserializeNBT(registries, tag.getCompound("OutputItems"));
        inputTank.readFromNBT(registries, tag.getCompound("InputTank"));
        outputTank.readFromNBT(registries, tag.getCompound("OutputTank"));
        // Client data packets also come through here, which is how the tooltip sees progress.
        progress = tag.getInt("Progress");
        requiredProgress = tag.getInt("RequiredProgress");
    }

    /**
     * Keep clients and goggle tooltip progress roughly synchronized while a recipe is running.
     */
    @Override
    public void lazyTick() {
        super.lazyTick();
        // Syncs only while requiredProgress is above 0; an idle machine sends nothing, and its
        // reset to 0 was already sent by serverTick.
        if (level != null && !level.isClientSide && requiredProgress > 0) sendData();
    }

    @Override
    public boolean addToGoggleTooltip(List<Component> tooltip, boolean isPlayerSneaking) {
        // Layman's readout: plain words + a progress bar instead of raw "progress/required" numbers.
        tooltip.add(Component.empty()
                .append(getBlockState().getBlock().getName())
                .withStyle(ChatFormatting.WHITE));

        // The status line comes first, then the bar, then the contents of slots and tanks,
        // skipping any that are empty.
        tooltip.add(Component.literal(" ").append(statusLine()));

        // The bar is hidden when no recipe runs and when progress is held at the duration because
        // output is full.
        if (requiredProgress > 0 && progress < requiredProgress) {
            tooltip.add(Component.literal(" ").append(progressBar()));
        }

        addContents(tooltip, "createbigpharma.goggle.inputs", inputItems);
        addContents(tooltip, "createbigpharma.goggle.outputs", outputItems);
        addFluid(tooltip, "createbigpharma.goggle.tank_in", inputTank);
        addFluid(tooltip, "createbigpharma.goggle.tank_out", outputTank);
        // Returning true tells the goggle overlay that lines were added.
        return true;
    }

    /** One plain-language line describing what the machine is
     *  doing - idle, overstressed, no recipe, output full or the
     *  progress percentage. */
    private Component statusLine() {
        // Checks run in priority order, overstress, then idle speed, then missing recipe, then
        // blocked output, so an overstressed machine never shows progress.
        if (isOverStressed()) {
            return Component.translatable("createbigpharma.goggle.overstressed")
                    .withStyle(ChatFormatting.RED);
        }
        if (Math.abs(getSpeed()) < 1f) {
            return Component.translatable("createbigpharma.goggle.idle")
                    .withStyle(ChatFormatting.GRAY);
        }
        // requiredProgress is only set by the server tick and reaches clients through synced data,
        // so the client shows no recipe until that data arrives.
        if (requiredProgress <= 0) {
            return Component.translatable("createbigpharma.goggle.no_recipe")
                    .withStyle(ChatFormatting.GRAY);
        }
        if (progress >= requiredProgress) {
            return Component.translatable("createbigpharma.goggle.output_full")
                    .withStyle(ChatFormatting.GOLD);
        }
        // Truncated, not rounded: 119 of 120 shows 99 percent.
        int percent = (int) (100f * progress / requiredProgress);
        return Component.translatable("createbigpharma.goggle.progress", percent)
                .withStyle(ChatFormatting.GREEN);
    }

    /** A compact filled/empty bar mapped to {@code progress}/{@code requiredProgress}. */
    private Component progressBar() {
        // Twelve cells, filled by the same progress ratio as the percentage.
        final int cells = 12;
        // Rounded and clamped: 60 of 120 fills 6 cells, and 119 of 120 rounds up to all 12.
        int filled = requiredProgress > 0
                ? Mth.clamp(Math.round(cells * (float) progress / requiredProgress), 0, cells)
                : 0;
        return Component.empty()
                .append(Component.literal("\u2588".repeat(filled)).withStyle(ChatFormatting.GREEN))
                .append(Component.literal("\u2588".repeat(cells - filled)).withStyle(ChatFormatting.DARK_GRAY));
    }

    /**
     * Lists each non-empty slot as count and name, under a label that appears only when at least
     * one slot holds items.
     */
    private void addContents(List<Component> tooltip, String labelKey, ItemStackHandler handler) {
        List<Component> lines = new ArrayList<>();
        for (int i = 0; i < handler.getSlots(); i++) {
            ItemStack s = handler.getStackInSlot(i);
            if (s.isEmpty()) continue;
            lines.add(Component.literal("    ")
                    .append(Component.literal(s.getCount() + "\u00D7 ").withStyle(ChatFormatting.GRAY))
                    .append(s.getHoverName().copy().withStyle(ChatFormatting.DARK_AQUA)));
        }
        // No header is added when every slot is empty.
        if (lines.isEmpty()) return;
        tooltip.add(Component.literal(" ")
                .append(Component.translatable(labelKey).withStyle(ChatFormatting.GRAY)));
        tooltip.addAll(lines);
    }

    private void addFluid(List<Component> tooltip, String labelKey, FluidTank tank) {
        // An empty tank adds no lines at all.
        if (tank.isEmpty()) return;
        tooltip.add(Component.literal(" ")
                .append(Component.translatable(labelKey).withStyle(ChatFormatting.GRAY)));
        // Shows the fluid name and its amount against capacity in millibuckets, such as 4000 /
        // 16000 mB.
        tooltip.add(Component.literal("    ")
                .append(tank.getFluid().getHoverName().copy().withStyle(ChatFormatting.AQUA))
                .append(Component.literal("  " + tank.getFluidAmount() + " / " + tank.getCapacity() + " mB")
                        .withStyle(ChatFormatting.DARK_GRAY)));
    }

    // ---- Item/fluid handler exposure --------------------------------------------------
    //
    // Pipes, hoppers etc. interact with the machine via these IItemHandler / IFluidHandler views:
    //   - All item slots are exposed, inputs first: input slots accept inserts, output slots
    //     only extract (insert is rejected with the item untouched).
    //   - Fluid pipes pour into the input tank and drain from the output tank.

    private final IItemHandler itemAccess = new MachineItemAccess();
    /**
     * Both views are created once per block entity and route to the same handlers and tanks the
     * recipe code uses, so outside changes are seen by the next recipe check.
     */
    private final IFluidHandler fluidAccess = new MachineFluidAccess();

    /**
     * The returned views limit inserts to input slots and extracts to output slots; the raw
     * handlers have no such limits.
     */
    public IItemHandler itemAccess() { return itemAccess; }
    public IFluidHandler fluidAccess() { return fluidAccess; }

    /**
     * Combined nine-slot view: slots 0 to 2 are the input handler and slots 3 to 8 are the output
     * handler shifted down by INPUT_SLOTS, so view slot 5 is output slot 2.
     */
    private class MachineItemAccess implements IItemHandler {
        @Override public int getSlots() { return INPUT_SLOTS + OUTPUT_SLOTS; }

        @Override
        public ItemStack getStackInSlot(int slot) {
            return slot < INPUT_SLOTS ? inputItems.getStackInSlot(slot)
                    : outputItems.getStackInSlot(slot - INPUT_SLOTS);
        }

        /**
         * Input slots pass to the input handler with the caller's simulate flag, so simulated and
         * real inserts follow the same rules.
         */
        @Override
        public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
            // Inserts only valid into the input half.
            if (slot < INPUT_SLOTS) return inputItems.insertItem(slot, stack, simulate);
            return stack; // reject - output is read-only
        }

        /**
         * Input slots report nothing extractable, so pipes cannot pull unprocessed inputs back
         * out.
         */
        @Override
        public ItemStack extractItem(int slot, int amount, boolean simulate) {
            // Extracts only valid from the output half.
            if (slot < INPUT_SLOTS) return ItemStack.EMPTY;
            return outputItems.extractItem(slot - INPUT_SLOTS, amount, simulate);
        }

        /**
         * Slot limits come from whichever underlying handler owns the slot.
         */
        @Override
        public int getSlotLimit(int slot) {
            return slot < INPUT_SLOTS ? inputItems.getSlotLimit(slot)
                    : outputItems.getSlotLimit(slot - INPUT_SLOTS);
        }

        /**
         * Output slots are never valid targets, in line with insertItem turning them away.
         */
        @Override
        public boolean isItemValid(int slot, ItemStack stack) {
            return slot < INPUT_SLOTS && inputItems.isItemValid(slot, stack);
        }
    }

    /**
     * Two-tank view: index 0 reads the input tank and any other index reads the output tank.
     */
    private class MachineFluidAccess implements IFluidHandler {
        @Override public int getTanks() { return 2; }

        @Override
        public FluidStack getFluidInTank(int tank) {
            return tank == 0 ? inputTank.getFluid() : outputTank.getFluid();
        }

        /**
         * The same value for every index, since both tanks are built with TANK_CAPACITY.
         */
        @Override
        public int getTankCapacity(int tank) { return TANK_CAPACITY; }

        @Override
        public boolean isFluidValid(int tank, FluidStack stack) {
            // Tank 0 = input (anything goes); tank 1 = output (only fills via recipes, so reject).
            return tank == 0;
        }

        /**
         * Ignores which tank the caller meant: every fill goes to the input tank.
         */
        @Override
        public int fill(FluidStack resource, FluidAction action) {
            return inputTank.fill(resource, action);
        }

        /**
         * Drains only the output tank; the input tank cannot be drained through this view.
         */
        @Override
        public FluidStack drain(FluidStack resource, FluidAction action) {
            return outputTank.drain(resource, action);
        }

        @Override
        public FluidStack drain(int maxDrain, FluidAction action) {
            return outputTank.drain(maxDrain, action);
        }
    }

    /**
     * {@link ItemStackHandler} that marks the block entity changed on every write.
     */
    private class PharmaHandler extends ItemStackHandler {
        PharmaHandler(int size) { super(size); }
        /**
         * Any slot change marks the block entity dirty, so pipe inserts and extracts are saved
         * even without a recipe tick.
         */
        @Override protected void onContentsChanged(int slot) { KineticMachineBlockEntity.this.setChanged(); }

        @Override
        public void deserializeNBT(HolderLookup.Provider provider, CompoundTag nbt) {
            // The size is captured before super.deserializeNBT, which may resize the handler to
            // the saved size.
            int fixed = getSlots();
            super.deserializeNBT(provider, nbt);

            // Keep the machine's fixed slot count even when the saved data had a different size.
            if (getSlots() != fixed) {
                // Restores the fixed size so the slot indexes used by the machine and its views
                // stay in range.
                setSize(fixed);
            }
        }
    }

    /**
     * FluidTank that marks the block entity changed whenever its contents change, doing for the
     * tanks what PharmaHandler does for item slots.
     */
    private class PharmaTank extends FluidTank {
        PharmaTank(int capacity) { super(capacity); }
        @Override protected void onContentsChanged() { KineticMachineBlockEntity.this.setChanged(); }
    }
}
