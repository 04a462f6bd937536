/*
 * Lets a player hang an IV bag on the stand by using the bag on it, and take the bag back by using
 * the stand with no item. The block entity stores the bag through hangBag, hasBag and takeBag.
 * Only the server ticks that block entity through serverTick, and only the server changes the bag
 * or the player's stack. The client returns SUCCESS at once without touching either.
 */
package com.belbetra.createbigpharma.content.iv;

import com.belbetra.createbigpharma.registry.PharmaBlockEntities;
import com.belbetra.createbigpharma.registry.PharmaItems;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/**
 * The IV stand: right-click with an IV Bag to hang it, right-click empty-handed to take it back.
 * While a bag hangs, its block entity drips it into the players standing nearby.
 */
public class IVStandBlock extends Block implements EntityBlock {
    public IVStandBlock(final BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public BlockEntity newBlockEntity(final BlockPos pos, final BlockState state) {
        return PharmaBlockEntities.IV_STAND.get().create(pos, state);
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(final Level level, final BlockState state,
                                                                  final BlockEntityType<T> type) {
        // Returning null leaves client copies unticked and ignores any other block entity type,
        // which is what makes the cast in the lambda hold.
        if (level.isClientSide || type != PharmaBlockEntities.IV_STAND.get()) {
            return null;
        }
        return (lvl, pos, st, be) -> ((IVStandBlockEntity) be).serverTick();
    }

    @Override
    protected ItemInteractionResult useItemOn(final ItemStack stack, final BlockState state, final Level level,
                                              final BlockPos pos, final Player player, final InteractionHand hand, final BlockHitResult hit) {
        // Any other held item passes on to the default block interaction, which in vanilla goes on
        // to useWithoutItem, so right-clicking with another item can still take a hung bag.
        if (!stack.is(PharmaItems.IV_BAG.get())) {
            return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
        }
        if (level.isClientSide) {
            return ItemInteractionResult.SUCCESS;
        }
        // The held stack loses one only when the block entity accepts the bag. If hangBag refuses
        // it, or the block entity is missing or of another type, the stack is left as it was and
        // the result is FAIL.
        if (level.getBlockEntity(pos) instanceof IVStandBlockEntity stand && stand.hangBag(stack)) {
            stack.shrink(1);
            return ItemInteractionResult.CONSUME;
        }
        return ItemInteractionResult.FAIL;
    }

    @Override
    protected InteractionResult useWithoutItem(final BlockState state, final Level level, final BlockPos pos,
                                               final Player player, final BlockHitResult hit) {
        if (level.isClientSide) {
            return InteractionResult.SUCCESS;
        }
        if (!(level.getBlockEntity(pos) instanceof IVStandBlockEntity stand) || !stand.hasBag()) {
            return InteractionResult.PASS;
        }
        final ItemStack bag = stand.takeBag();
        // The returned bag goes into the inventory first and is dropped at the player only when
        // the inventory won't take it. An empty stack from takeBag is neither added nor dropped.
        if (!bag.isEmpty() && !player.getInventory().add(bag)) {
            player.drop(bag, false);
        }
        return InteractionResult.CONSUME;
    }
}
