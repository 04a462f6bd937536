package com.belbetra.createbigpharma.content.consumable;

import com.belbetra.createbigpharma.registry.PharmaComponents;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

/**
 * A bag of medical compound. It is not consumed by the player directly; it is meant to be
 * hung on an IV Stand for a slow area infusion.
 */
public class IVBagItem extends Item {

    public IVBagItem(Properties properties) {
        super(properties);
    }

    /**
     * A compound name, when present, replaces the registered item name with "<name> IV Bag".
     */
    @Override
    public Component getName(ItemStack stack) {
        String name = stack.get(PharmaComponents.COMPOUND_NAME.get());
        if (name != null) return Component.literal(name + " IV Bag");
        return super.getName(stack);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        // Nothing in this class consumes the bag or reacts to use. This line is the only in-game
        // hint.
        tooltip.add(Component.literal("Hang on an IV Stand for a slow area infusion")
                .withStyle(ChatFormatting.GRAY));
        super.appendHoverText(stack, context, tooltip, flag);
    }
}
