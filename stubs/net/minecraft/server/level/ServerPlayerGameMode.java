// Stand-in for Minecraft's ServerPlayerGameMode: only what Create: Big Pharma calls. Not the real class.
package net.minecraft.server.level;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/** What the host does when a player right-clicks: a block (item on it, else bare), or the air with an item. */
public final class ServerPlayerGameMode {
    private ServerPlayerGameMode() {}

    public static InteractionResult useItemOn(Player player, Level level, InteractionHand hand, BlockHitResult hit) {
        BlockState state = level.getBlockState(hit.getBlockPos());
        ItemInteractionResult r = state.useItemOn(player.getItemInHand(hand), level, player, hand, hit);
        if (r.consumesAction()) return r.result();
        if (r == ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION && hand == InteractionHand.MAIN_HAND) {
            InteractionResult bare = state.useWithoutItem(level, player, hit);
            if (bare.consumesAction()) return bare;
        }
        // The held item's own useOn never runs here when the block passes, unlike Minecraft.
        return InteractionResult.PASS;
    }

    public static InteractionResult useItem(Player player, Level level, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        if (stack.isEmpty()) return InteractionResult.PASS;
        InteractionResultHolder<ItemStack> r = stack.use(level, player, hand);
        if (r.getObject() != stack) player.setItemInHand(hand, r.getObject());
        if (r.getObject().isEmpty()) player.setItemInHand(hand, ItemStack.EMPTY);
        return r.getResult();
    }
}
