/*
 * Turns a blister pack into single pills on right click. use checks the dose count and compound on
 * the held stack, then on the server builds a pill that carries the compound, color, name, coating
 * and extended-release components, and puts it in the inventory or drops it. With several packs in
 * the stack, one pack is split off so only that copy loses a dose. A single pack is counted down
 * in place and disappears on its last dose. getName and the tooltip read the same components.
 */
package com.belbetra.createbigpharma.content.consumable;

import com.belbetra.createbigpharma.registry.PharmaComponents;
import com.belbetra.createbigpharma.registry.PharmaItems;
import com.belbetra.createbigpharma.registry.PharmaSounds;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

/**
 * A blister pack of pills. "Use" pops one real pill out into the inventory. Disposable;
 * nothing is left behind once the last pill pops through.
 */
public class BlisterPackItem extends Item {

    public BlisterPackItem(Properties properties) {
        super(properties);
    }

    @Override
    public Component getName(ItemStack stack) {
        // A pack with a compound name shows as that name followed by " Blister Pack"; a pack
        // without one keeps its registered name.
        String name = stack.get(PharmaComponents.COMPOUND_NAME.get());
        if (name != null) return Component.literal(name + " Blister Pack");
        return super.getName(stack);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack pack = player.getItemInHand(hand);
        // A missing DOSES component counts as zero, so an unfilled pack, or one with no compound,
        // fails here instead of yielding a pill.
        int doses = pack.getOrDefault(PharmaComponents.DOSES.get(), 0);
        if (doses <= 0 || !pack.has(PharmaComponents.COMPOUND.get())) return InteractionResultHolder.fail(pack);

        // Only the server changes stacks and plays the sound; the client returns the same
        // sidedSuccess result from the unchanged stack.
        if (!level.isClientSide) {
            level.playSound(null, player.blockPosition(), PharmaSounds.BLISTER_POP.get(), SoundSource.PLAYERS, 1.0f, 1.0f);

            // Splitting keeps the other packs in the held stack untouched, since changing DOSES on
            // the held stack would lower every pack in it at once.
            if (pack.getCount() > 1) {
                // stack of blister packs: split one pack off, pop a pill from it and hand back the rest
                ItemStack source = pack.copyWithCount(1);
                pack.shrink(1);
                doses = source.getOrDefault(PharmaComponents.DOSES.get(), 0);
                ItemStack pill = new ItemStack(PharmaItems.PILL.get());
                copy(source, pill, PharmaComponents.COMPOUND.get());
                copy(source, pill, PharmaComponents.COMPOUND_COLOR.get());
                copy(source, pill, PharmaComponents.COMPOUND_NAME.get());
                copy(source, pill, PharmaComponents.COATED.get());
                copy(source, pill, PharmaComponents.EXTENDED_RELEASE.get());
                if (!player.getInventory().add(pill)) player.drop(pill, false);
                // The split pack goes back only if it still holds pills after this one: with 3
                // doses it returns holding 2, and with 1 dose nothing returns.
                if (doses > 1) {
                    source.set(PharmaComponents.DOSES.get(), doses - 1);
                    if (!player.getInventory().add(source)) player.drop(source, false);
                }
            } else {
                ItemStack pill = new ItemStack(PharmaItems.PILL.get());
                copy(pack, pill, PharmaComponents.COMPOUND.get());
                copy(pack, pill, PharmaComponents.COMPOUND_COLOR.get());
                copy(pack, pill, PharmaComponents.COMPOUND_NAME.get());
                copy(pack, pill, PharmaComponents.COATED.get());
                copy(pack, pill, PharmaComponents.EXTENDED_RELEASE.get());
                if (!player.getInventory().add(pill)) player.drop(pill, false);
                // For example, 1 dose left shrinks the pack away, and 4 doses left stores 3.
                if (doses <= 1) {
                    // last dose: the blister plastic is consumed outright
                    pack.shrink(1);
                } else {
                    pack.set(PharmaComponents.DOSES.get(), doses - 1);
                }
            }
        }
        return InteractionResultHolder.sidedSuccess(pack, level.isClientSide);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        // A pack without DOSES reads "0 doses sealed"; exactly one dose uses the singular.
        int doses = stack.getOrDefault(PharmaComponents.DOSES.get(), 0);
        tooltip.add(Component.literal(doses + (doses == 1 ? " dose sealed" : " doses sealed"))
                .withStyle(ChatFormatting.GRAY));
        super.appendHoverText(stack, context, tooltip, flag);
    }

    /**
     * Sets a component on the target only when the source has it, so components absent on the pack
     * stay absent on the pill.
     */
    private static <T> void copy(ItemStack from, ItemStack to, DataComponentType<T> type) {
        T value = from.get(type);
        if (value != null) to.set(type, value);
    }
}
