/*
 * Makes a consumable that is held for a 20-tick use with the bow-drawing animation. When the use
 * completes on the server, it heals the user by a fixed amount and removes one from the stack.
 */
package com.belbetra.createbigpharma.content.consumable;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUtils;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

/**
 * Herbal salve: a topical herbal remedy rubbed on during use. It soothes a little health back;
 * no compound, so nothing reaches the pharmacology engine.
 */
public class HerbalSalveItem extends Item {
    private static final float HEAL_AMOUNT = 4.0f;

    public HerbalSalveItem(Properties properties) { super(properties); }

    @Override public UseAnim getUseAnimation(ItemStack stack) { return UseAnim.BOW; }
    @Override public int getUseDuration(ItemStack stack, LivingEntity entity) { return 20; }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        return ItemUtils.startUsingInstantly(level, player, hand);
    }

    @Override
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
        // Healing and shrinking happen only on the server; the client copy of the stack waits for
        // the server to update it.
        if (!level.isClientSide) {
            entity.heal(HEAL_AMOUNT);
            // A creative player (instabuild) keeps the salve, while any non-player entity that
            // finishes a use loses one.
            if (!(entity instanceof Player player) || !player.getAbilities().instabuild) stack.shrink(1);
        }
        return stack;
    }
}
