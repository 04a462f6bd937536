package com.belbetra.createbigpharma.research;

import com.belbetra.createbigpharma.content.HandbookFactory;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

@EventBusSubscriber(modid = "createbigpharma")
public class ResearchEvents {

    private static final String HANDBOOK_FLAG = "createbigpharma:received_handbook";

    /** Sync research to the player when they join and hand them a handbook on first join. */
    @SubscribeEvent
    public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        // Only a server player carries the research record and an inventory to fill.
        if (event.getEntity() instanceof ServerPlayer player) {
            PharmaResearchData.get(player.server).syncTo(player);
            giveHandbookOnce(player);
        }
    }

    private static void giveHandbookOnce(ServerPlayer player) {
        // Kept under the persisted tag, which the player's data carries over a respawn.
        CompoundTag data = player.getPersistentData().getCompound(Player.PERSISTED_NBT_TAG);
        // The flag is written before the book is handed out, so a full inventory still counts as
        // delivered and no second copy follows.
        if (data.getBoolean(HANDBOOK_FLAG)) return;

        data.putBoolean(HANDBOOK_FLAG, true);
        // getCompound returns a detached new tag when the key is absent, so the tag is put back to
        // persist the flag.
        player.getPersistentData().put(Player.PERSISTED_NBT_TAG, data);
        ItemStack book = HandbookFactory.create();
        // When the inventory cannot take the book, it is dropped at the player instead.
        if (!player.getInventory().add(book)) {
            player.drop(book, false);
        }
    }
}
