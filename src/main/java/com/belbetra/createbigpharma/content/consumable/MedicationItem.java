/*
 * Gives consumable medications their shared behaviour, with the compound stored in data
 * components. Subclasses supply the dose form, animation, use time and name suffix, and can supply
 * a container and sound. use starts a timed use only when a compound is present. finishUsingItem
 * then, on the server, passes the compound to PharmacologyEngine with multipliers taken from the
 * coating and extended-release flags and consumes one item. interactLivingEntity gives the same
 * dose to another living entity when a subclass allows it, and the tooltip shows a compound's
 * details only once the compound is discovered.
 */
package com.belbetra.createbigpharma.content.consumable;

import com.belbetra.createbigpharma.network.ClientResearchData;
import com.belbetra.createbigpharma.pharma.Compound;
import com.belbetra.createbigpharma.pharma.DoseForm;
import com.belbetra.createbigpharma.pharma.PharmacologyEngine;
import com.belbetra.createbigpharma.registry.PharmaComponents;
import com.belbetra.createbigpharma.registry.PharmaRegistries;
import com.belbetra.createbigpharma.registry.PharmaSounds;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.HolderLookup;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUtils;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

/**
 * Base for consumable dose forms. A medication stores its compound in data components;
 * consuming it feeds the {@link PharmacologyEngine}.
 */
public abstract class MedicationItem extends Item {

    public MedicationItem(Properties properties) { super(properties); }

    /**
     * Dose form passed to PharmacologyEngine.ingest on each dose given from this class.
     */
    protected abstract DoseForm form();
    protected abstract UseAnim animation();
    /**
     * Use duration in ticks returned by getUseDuration; finishUsingItem runs once it elapses, for
     * example after 20 ticks for pills.
     */
    protected abstract int useTicks();
    /** What is left behind after consuming; empty = nothing. */
    protected ItemStack container() { return ItemStack.EMPTY; }

    /** Suffix on the item's name, e.g. "Vatosaxanol Pill". */
    protected abstract String nameSuffix();

    @Override
    public Component getName(ItemStack stack) {
        // A named stack reads as the name, a space, then the subclass suffix; a stack without
        // COMPOUND_NAME keeps its registered name.
        String name = stack.get(PharmaComponents.COMPOUND_NAME.get());
        if (name != null) return Component.literal(name + " " + nameSuffix());
        return super.getName(stack);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        // Boolean.TRUE.equals treats an absent flag as false, so only stacks explicitly marked
        // coated get this line.
        if (Boolean.TRUE.equals(stack.get(PharmaComponents.COATED.get()))) {
            tooltip.add(Component.literal("Sugar-coated: gentler side effects")
                    .withStyle(ChatFormatting.AQUA));
        }
        if (Boolean.TRUE.equals(stack.get(PharmaComponents.EXTENDED_RELEASE.get()))) {
            tooltip.add(Component.literal("Extended release: longer, gentler action")
                    .withStyle(ChatFormatting.LIGHT_PURPLE));
        }
        // The compound readout and the dosage hint appear only when a compound id is set.
        ResourceLocation compound = stack.get(PharmaComponents.COMPOUND.get());
        if (compound != null) {
            appendCompoundInfo(compound, context, tooltip);
            tooltip.add(Component.literal("Follow the dosage guidance")
                    .withStyle(ChatFormatting.DARK_GRAY, ChatFormatting.ITALIC));
        }
        super.appendHoverText(stack, context, tooltip, flag);
    }

    /**
     * Research-gated compound readout: undiscovered compounds show only obscured "???" until
     * discovered; then the category, effects and side effects are listed.
     */
    private static void appendCompoundInfo(ResourceLocation compound, TooltipContext context,
                                           List<Component> tooltip) {
        // When the tooltip context has no registry access, the whole compound readout is skipped,
        // including the "???" lines.
        HolderLookup.Provider registries = context.registries();
        if (registries == null) return;
        // Discovery is read from ClientResearchData; an undiscovered compound shows only the
        // obscured lines and never reaches the registry lookup.
        if (!ClientResearchData.isCompoundDiscovered(compound)) {
            tooltip.add(Component.literal("Effects: ???")
                    .withStyle(ChatFormatting.DARK_PURPLE));
            tooltip.add(Component.literal("Undocumented compound. Testing it is... an option.")
                    .withStyle(ChatFormatting.DARK_GRAY, ChatFormatting.ITALIC));
            return;
        }
        // Resolves the id in the compound registry; an id with no entry there adds no lines at
        // all.
        registries.lookup(PharmaRegistries.COMPOUND)
                .flatMap(lookup -> lookup.get(ResourceKey.create(PharmaRegistries.COMPOUND, compound)))
                .ifPresent(holder -> {
                    Compound def = holder.value();
                    tooltip.add(Component.literal(capitalize(def.category()))
                            .withStyle(ChatFormatting.GOLD));
                    // Each effect is listed in green after " + " using its translated name; side
                    // effects follow in red after " - ".
                    for (Compound.EffectSpec spec : def.effects()) {
                        tooltip.add(Component.literal(" + ")
                                .withStyle(ChatFormatting.GREEN)
                                .append(Component.translatable(spec.effect().value().getDescriptionId())
                                        .withStyle(ChatFormatting.GREEN)));
                    }
                    for (Compound.SideEffectSpec spec : def.sideEffects()) {
                        tooltip.add(Component.literal(" - ")
                                .withStyle(ChatFormatting.RED)
                                .append(Component.translatable(spec.effect().value().getDescriptionId())
                                        .withStyle(ChatFormatting.RED)));
                    }
                });
    }

    /**
     * Uppercases only the first character, e.g. "analgesic" becomes "Analgesic"; an empty string
     * is returned unchanged, so charAt(0) is never called on it.
     */
    private static String capitalize(String s) {
        return s.isEmpty() ? s : Character.toUpperCase(s.charAt(0)) + s.substring(1);
    }

    /**
     * Both values come from the subclass hooks, so each dose form sets its own animation and
     * duration.
     */
    @Override public UseAnim getUseAnimation(ItemStack stack) { return animation(); }
    @Override public int getUseDuration(ItemStack stack, LivingEntity entity) { return useTicks(); }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        // An item without a compound fails at once, so no use animation starts and finishUsingItem
        // is never reached.
        if (!player.getItemInHand(hand).has(PharmaComponents.COMPOUND.get())) {
            return InteractionResultHolder.fail(player.getItemInHand(hand));
        }
        // Starts the timed use; the game then calls finishUsingItem after getUseDuration ticks.
        return ItemUtils.startUsingInstantly(level, player, hand);
    }

    /** True for delivery forms that can be given to another living entity rather than the holder. */
    protected boolean administersToOthers() { return false; }

    @Override
    public InteractionResult interactLivingEntity(ItemStack stack, Player player,
                                                  LivingEntity target, InteractionHand hand) {
        // PASS leaves the interaction to other handling when this form cannot be given to others,
        // has no compound, or the target is dead.
        if (!administersToOthers() || !stack.has(PharmaComponents.COMPOUND.get()) || !target.isAlive()) {
            return InteractionResult.PASS;
        }
        if (!player.level().isClientSide) {
            ResourceLocation compound = stack.get(PharmaComponents.COMPOUND.get());
            boolean coated = Boolean.TRUE.equals(stack.get(PharmaComponents.COATED.get()));
            boolean extended = Boolean.TRUE.equals(stack.get(PharmaComponents.EXTENDED_RELEASE.get()));
            // Side-effect multiplier is 0.5 when coated and 0.6 when extended, so both together
            // give 0.5 × 0.6 = 0.3. The duration multiplier passed is 0.5 for extended release and
            // 1 otherwise.
            float sideMul = (coated ? 0.5f : 1.0f) * (extended ? 0.6f : 1.0f);
            float durMul = extended ? 0.5f : 1.0f;
            PharmacologyEngine.ingest(target, compound, 1.0f, form(), sideMul, durMul);
            player.level().playSound(null, target.blockPosition(), consumeSound(), SoundSource.PLAYERS, 1.0f, 1.0f);
            // Creative players keep the item. Otherwise one item is used, and any container goes
            // to the player's inventory or is dropped.
            if (!player.getAbilities().instabuild) {
                stack.shrink(1);
                ItemStack container = container();
                if (!container.isEmpty()) {
                    if (!player.getInventory().add(container)) player.drop(container, false);
                }
            }
        }
        return InteractionResult.sidedSuccess(player.level().isClientSide);
    }

    /**
     * Swallow sound played once when a dose is given; the inhaler and patch override it.
     */
    protected SoundEvent consumeSound() { return PharmaSounds.PILL_SWALLOW.get(); }

    /**
     * Silences the vanilla eat and drink sounds during the use, so consumeSound is the only sound.
     */
    @Override public SoundEvent getEatingSound() { return SoundEvents.EMPTY; }
    @Override public SoundEvent getDrinkingSound() { return SoundEvents.EMPTY; }

    @Override
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
        // Only a server-side player gets a dose and spends an item; any other entity finishing the
        // use gets the stack back unchanged.
        if (entity instanceof ServerPlayer player) {
            ResourceLocation compound = stack.get(PharmaComponents.COMPOUND.get());
            if (compound != null) {
                boolean coated = Boolean.TRUE.equals(stack.get(PharmaComponents.COATED.get()));
                boolean extended = Boolean.TRUE.equals(stack.get(PharmaComponents.EXTENDED_RELEASE.get()));
                float sideMul = (coated ? 0.5f : 1.0f) * (extended ? 0.6f : 1.0f);
                float durMul = extended ? 0.5f : 1.0f;
                PharmacologyEngine.ingest(player, compound, 1.0f, form(), sideMul, durMul);
                level.playSound(null, player.blockPosition(), consumeSound(), SoundSource.PLAYERS, 1.0f, 1.0f);
            }
            if (!player.getAbilities().instabuild) {
                stack.shrink(1);
                ItemStack container = container();
                if (!container.isEmpty()) {
                    // When the last item is used, the container is returned and replaces the held
                    // stack, e.g. a stack of 1 becomes the container. With items left, the
                    // container goes to the inventory or is dropped.
                    if (stack.isEmpty()) return container;
                    if (!player.getInventory().add(container)) player.drop(container, false);
                }
            }
        }
        return stack;
    }
}
