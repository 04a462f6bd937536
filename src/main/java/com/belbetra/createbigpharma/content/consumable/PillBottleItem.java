package com.belbetra.createbigpharma.content.consumable;

import com.belbetra.createbigpharma.content.machine.KineticMachineBlockEntity;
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
 * A pill bottle holding pills of one compound. "Use" (right click) shakes one real pill
 * into the player's inventory; the last pill leaves an empty glass vial behind.
 */
public class PillBottleItem extends Item {

    public PillBottleItem(Properties properties) {
        super(properties);
    }

    @Override
    public Component getName(ItemStack stack) {
        String name = stack.get(PharmaComponents.COMPOUND_NAME.get());
        if (name != null) return Component.literal(name + " Pill Bottle");
        return super.getName(stack);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack bottle = player.getItemInHand(hand);
        // A bottle without a DOSES component counts as empty and fails like a bottle with zero
        // doses.
        int doses = bottle.getOrDefault(PharmaComponents.DOSES.get(), 0);
        if (doses <= 0 || !bottle.has(PharmaComponents.COMPOUND.get())) {
            return InteractionResultHolder.fail(bottle);
        }
        if (!level.isClientSide) {
            level.playSound(null, player.blockPosition(), PharmaSounds.PILL_RATTLE.get(), SoundSource.PLAYERS, 1.0f, 1.0f);
            // If the player is holding a stack of bottles, split one bottle off and tip the pill
            // out of that copy. Holding a single bottle mutates it in place.
            ItemStack source = bottle;
            // With more than one bottle held, one bottle is split off. Every later change applies
            // only to that copy.
            if (bottle.getCount() > 1) {
                source = bottle.copyWithCount(1);
                bottle.shrink(1);
            }
            ItemStack pill = new ItemStack(PharmaItems.PILL.get());
            copy(source, pill, PharmaComponents.COMPOUND.get());
            copy(source, pill, PharmaComponents.COMPOUND_COLOR.get());
            copy(source, pill, PharmaComponents.COMPOUND_NAME.get());
            copy(source, pill, PharmaComponents.COATED.get());
            copy(source, pill, PharmaComponents.EXTENDED_RELEASE.get());
            // If the inventory is full, the pill is dropped at the player instead of being lost.
            if (!player.getInventory().add(pill)) player.drop(pill, false);

            // The doses value was read before the split. The copy carries the same components, so
            // the count still applies.
            if (doses <= 1) {
                // last pill: the bottle becomes an empty glass vial
                ItemStack vial = new ItemStack(PharmaItems.GLASS_VIAL.get());
                // A single held bottle is replaced in hand by the vial.
                if (source == bottle) {
                    player.setItemInHand(hand, vial);
                } else {
                    // the held stack still holds other bottles; put the vial in the inventory
                    if (!player.getInventory().add(vial)) player.drop(vial, false);
                }
            } else {
                // A single bottle is decremented in place. A split-off copy is decremented and
                // then handed back.
                source.set(PharmaComponents.DOSES.get(), doses - 1);
                // a split-off bottle goes back into the inventory with its remaining pills
                if (source != bottle && !player.getInventory().add(source)) {
                    player.drop(source, false);
                }
            }
        }
        return InteractionResultHolder.sidedSuccess(bottle, level.isClientSide);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        int doses = stack.getOrDefault(PharmaComponents.DOSES.get(), 0);
        // The tooltip shows the remaining pills against BOTTLE_DOSES. A missing component reads as
        // 0.
        tooltip.add(Component.literal(doses + " / " + KineticMachineBlockEntity.BOTTLE_DOSES + (doses == 1 ? " pill" : " pills"))
                .withStyle(ChatFormatting.GRAY));
        super.appendHoverText(stack, context, tooltip, flag);
    }

    private static <T> void copy(ItemStack from, ItemStack to, DataComponentType<T> type) {
        T value = from.get(type);
        if (value != null) to.set(type, value);
    }
}
