package com.belbetra.createbigpharma.content.consumable;

import com.belbetra.createbigpharma.pharma.DoseForm;
import com.belbetra.createbigpharma.pharma.PharmacologyEngine;
import com.belbetra.createbigpharma.registry.PharmaComponents;
import com.belbetra.createbigpharma.registry.PharmaSounds;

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

    protected abstract DoseForm form();
    protected abstract UseAnim animation();
    protected abstract int useTicks();
    /** What is left behind after consuming; empty = nothing. */
    protected ItemStack container() { return ItemStack.EMPTY; }

    /** Suffix on the item's name, e.g. "Vatosaxanol Pill". */
    protected abstract String nameSuffix();

    @Override
    public net.minecraft.network.chat.Component getName(ItemStack stack) {
        String name = stack.get(PharmaComponents.COMPOUND_NAME.get());
        if (name != null) return net.minecraft.network.chat.Component.literal(name + " " + nameSuffix());
        return super.getName(stack);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, java.util.List<net.minecraft.network.chat.Component> tooltip, TooltipFlag flag) {
        if (Boolean.TRUE.equals(stack.get(PharmaComponents.COATED.get()))) {
            tooltip.add(net.minecraft.network.chat.Component.literal("Sugar-coated: gentler side effects")
                    .withStyle(net.minecraft.ChatFormatting.AQUA));
        }
        if (Boolean.TRUE.equals(stack.get(PharmaComponents.EXTENDED_RELEASE.get()))) {
            tooltip.add(net.minecraft.network.chat.Component.literal("Extended release: longer, gentler action")
                    .withStyle(net.minecraft.ChatFormatting.LIGHT_PURPLE));
        }
        ResourceLocation compound = stack.get(PharmaComponents.COMPOUND.get());
        if (compound != null) {
            appendCompoundInfo(compound, context, tooltip);
            tooltip.add(net.minecraft.network.chat.Component.literal("Follow the dosage guidance")
                    .withStyle(net.minecraft.ChatFormatting.DARK_GRAY, net.minecraft.ChatFormatting.ITALIC));
        }
        super.appendHoverText(stack, context, tooltip, flag);
    }

    /**
     * Research-gated compound readout: undiscovered compounds show only obscured "???" until
     * discovered; then the category, effects and side effects are listed.
     */
    private static void appendCompoundInfo(ResourceLocation compound, TooltipContext context,
                                           java.util.List<net.minecraft.network.chat.Component> tooltip) {
        net.minecraft.core.HolderLookup.Provider registries = context.registries();
        if (registries == null) return;
        if (!com.belbetra.createbigpharma.network.ClientResearchData.isCompoundDiscovered(compound)) {
            tooltip.add(net.minecraft.network.chat.Component.literal("Effects: ???")
                    .withStyle(net.minecraft.ChatFormatting.DARK_PURPLE));
            tooltip.add(net.minecraft.network.chat.Component.literal("Undocumented compound. Testing it is... an option.")
                    .withStyle(net.minecraft.ChatFormatting.DARK_GRAY, net.minecraft.ChatFormatting.ITALIC));
            return;
        }
        registries.lookup(com.belbetra.createbigpharma.registry.PharmaRegistries.COMPOUND)
                .flatMap(lookup -> lookup.get(ResourceKey.create(com.belbetra.createbigpharma.registry.PharmaRegistries.COMPOUND, compound)))
                .ifPresent(holder -> {
                    com.belbetra.createbigpharma.pharma.Compound def = holder.value();
                    tooltip.add(net.minecraft.network.chat.Component.literal(capitalize(def.category()))
                            .withStyle(net.minecraft.ChatFormatting.GOLD));
                    for (com.belbetra.createbigpharma.pharma.Compound.EffectSpec spec : def.effects()) {
                        tooltip.add(net.minecraft.network.chat.Component.literal(" + ")
                                .withStyle(net.minecraft.ChatFormatting.GREEN)
                                .append(net.minecraft.network.chat.Component.translatable(spec.effect().value().getDescriptionId())
                                        .withStyle(net.minecraft.ChatFormatting.GREEN)));
                    }
                    for (com.belbetra.createbigpharma.pharma.Compound.SideEffectSpec spec : def.sideEffects()) {
                        tooltip.add(net.minecraft.network.chat.Component.literal(" - ")
                                .withStyle(net.minecraft.ChatFormatting.RED)
                                .append(net.minecraft.network.chat.Component.translatable(spec.effect().value().getDescriptionId())
                                        .withStyle(net.minecraft.ChatFormatting.RED)));
                    }
                });
    }

    private static String capitalize(String s) {
        return s.isEmpty() ? s : Character.toUpperCase(s.charAt(0)) + s.substring(1);
    }

    @Override public UseAnim getUseAnimation(ItemStack stack) { return animation(); }
    @Override public int getUseDuration(ItemStack stack, LivingEntity entity) { return useTicks(); }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        if (!player.getItemInHand(hand).has(PharmaComponents.COMPOUND.get())) {
            return InteractionResultHolder.fail(player.getItemInHand(hand));
        }
        return ItemUtils.startUsingInstantly(level, player, hand);
    }

    /** True for delivery forms that can be given to another living entity rather than the holder. */
    protected boolean administersToOthers() { return false; }

    @Override
    public InteractionResult interactLivingEntity(ItemStack stack, Player player,
                                                  net.minecraft.world.entity.LivingEntity target, InteractionHand hand) {
        if (!administersToOthers() || !stack.has(PharmaComponents.COMPOUND.get()) || !target.isAlive()) {
            return InteractionResult.PASS;
        }
        if (!player.level().isClientSide) {
            ResourceLocation compound = stack.get(PharmaComponents.COMPOUND.get());
            boolean coated = Boolean.TRUE.equals(stack.get(PharmaComponents.COATED.get()));
            boolean extended = Boolean.TRUE.equals(stack.get(PharmaComponents.EXTENDED_RELEASE.get()));
            float sideMul = (coated ? 0.5f : 1.0f) * (extended ? 0.6f : 1.0f);
            float durMul = extended ? 0.5f : 1.0f;
            com.belbetra.createbigpharma.pharma.PharmacologyEngine.ingest(target, compound, 1.0f, form(), sideMul, durMul);
            player.level().playSound(null, target.blockPosition(), consumeSound(), SoundSource.PLAYERS, 1.0f, 1.0f);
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

    protected SoundEvent consumeSound() { return PharmaSounds.PILL_SWALLOW.get(); }

    @Override public SoundEvent getEatingSound() { return SoundEvents.EMPTY; }
    @Override public SoundEvent getDrinkingSound() { return SoundEvents.EMPTY; }

    @Override
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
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
                    if (stack.isEmpty()) return container;
                    if (!player.getInventory().add(container)) player.drop(container, false);
                }
            }
        }
        return stack;
    }
}
