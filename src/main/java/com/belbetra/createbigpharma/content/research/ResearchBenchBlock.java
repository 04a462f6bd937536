/*
 * Handles three kinds of use on the Research Bench block. A book is swapped for a handbook from
 * HandbookFactory. Research Notes that carry a compound id are filed into the server's
 * PharmaResearchData, which is then synced and reported to the player in chat. Using the bench
 * without an item opens the codex on the client. Client-side item uses return SUCCESS early, so
 * only the server changes items and research data.
 */
package com.belbetra.createbigpharma.content.research;

import com.belbetra.createbigpharma.client.codex.CodexOpener;
import com.belbetra.createbigpharma.content.HandbookFactory;
import com.belbetra.createbigpharma.registry.PharmaComponents;
import com.belbetra.createbigpharma.registry.PharmaItems;
import com.belbetra.createbigpharma.research.FragmentInfo;
import com.belbetra.createbigpharma.research.PharmaResearchData;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/**
 * The Research Bench: turns a book into a handbook, files Research Notes into the research data,
 * and opens the codex when used bare-handed.
 */
public class ResearchBenchBlock extends Block {
    public ResearchBenchBlock(final BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected ItemInteractionResult useItemOn(final ItemStack stack, final BlockState state, final Level level,
                                              final BlockPos pos, final Player player, final InteractionHand hand, final BlockHitResult hit) {
        if (stack.is(Items.BOOK)) {
            if (level.isClientSide) {
                return ItemInteractionResult.SUCCESS;
            }
            // On the server side only, one book is used up. The handbook goes to the player's
            // inventory or, when that is full, is dropped at the player.
            stack.shrink(1);
            final ItemStack handbook = HandbookFactory.create();
            if (!player.getInventory().add(handbook)) {
                player.drop(handbook, false);
            }
            return ItemInteractionResult.CONSUME;
        }
        // Any other item falls through to the default block interaction rather than being
        // consumed.
        if (!stack.is(PharmaItems.RESEARCH_NOTES.get())) {
            return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
        }
        if (level.isClientSide) {
            return ItemInteractionResult.SUCCESS;
        }
        final ResourceLocation subject = stack.get(PharmaComponents.COMPOUND.get());
        // Notes without a COMPOUND component stay in hand, and the action-bar message is the only
        // effect.
        if (subject == null) {
            player.displayClientMessage(Component.literal("These notes are illegible."), true);
            return ItemInteractionResult.CONSUME;
        }

        // Casting to ServerLevel holds here because the client side already returned above.
        final PharmaResearchData research = PharmaResearchData.get(((ServerLevel) level).getServer());
        // FragmentInfo is looked up by the id's path alone and may be null, in which case only the
        // filing message is shown.
        final FragmentInfo info = FragmentInfo.ALL.get(subject.getPath());
        // A false result from analyzeFragment keeps the notes and shows the already-on-file
        // message. Only a true result syncs, consumes one note and posts to chat.
        if (research.analyzeFragment(subject)) {
            research.syncToAll(((ServerLevel) level).getServer());
            stack.shrink(1);
            player.displayClientMessage(Component.literal("Filed research on ")
                    .append(Component.literal(prettify(subject.getPath())).withStyle(ChatFormatting.AQUA)), false);
            if (info != null) {
                final String role = info.core() ? "Core scaffold (" + info.category() + ")" : "Modifier group";
                player.displayClientMessage(Component.literal("  " + role + ": " + info.hint())
                        .withStyle(ChatFormatting.GRAY), false);
            }
        } else {
            player.displayClientMessage(Component.literal("Already on file. The lab wants something new."), true);
        }
        return ItemInteractionResult.CONSUME;
    }

    @Override
    protected InteractionResult useWithoutItem(final BlockState state, final Level level, final BlockPos pos,
                                               final Player player, final BlockHitResult hit) {
        if (level.isClientSide) {
            openCodex();
            return InteractionResult.SUCCESS;
        }
        return InteractionResult.CONSUME;
    }

    /**
     * Reached only from the client branch of useWithoutItem.
     */
    private static void openCodex() {
        CodexOpener.open();
    }

    /**
     * Turns an underscore-separated path into capitalised words joined by spaces, so
     * "methyl_group" becomes "Methyl Group".
     */
    private static String prettify(final String path) {
        final String[] words = path.split("_");
        final StringBuilder out = new StringBuilder();
        for (final String word : words) {
            if (!out.isEmpty()) {
                out.append(' ');
            }
            out.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        }
        return out.toString();
    }
}
