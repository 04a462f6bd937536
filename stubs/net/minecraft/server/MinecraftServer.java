// Stand-in for Minecraft's MinecraftServer: only what Create: Big Pharma calls. Not the real class.
package net.minecraft.server;

import java.util.List;

import net.minecraft.commands.Commands;
import net.minecraft.core.RegistryAccess;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.item.crafting.RecipeManager;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

/** Boots the mod, loads recipes, holds the overworld and players, registers commands; tickServer ticks the level. */
public class MinecraftServer {
    private static volatile MinecraftServer current;
    private final RecipeManager recipeManager;
    private final PlayerList playerList;
    private final ServerLevel overworld;
    private final Commands commands;
    private int tickCount;

    public MinecraftServer() {
        ModLoader.boot(Dist.DEDICATED_SERVER);
        current = this;
        recipeManager = new RecipeManager(ModLoader.recipes());
        playerList = new PlayerList(this);
        overworld = new ServerLevel(this);
        commands = new Commands();
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(commands.getDispatcher()));
    }

    /** The server created last (null before any). */
    public static MinecraftServer current() { return current; }

    public ServerLevel overworld() { return overworld; }
    /**
     * Only the overworld here; Minecraft also returns the nether, the end and any other loaded
     * dimension.
     */
    public Iterable<ServerLevel> getAllLevels() { return List.of(overworld); }
    public PlayerList getPlayerList() { return playerList; }
    public RecipeManager getRecipeManager() { return recipeManager; }
    public Commands getCommands() { return commands; }
    public RegistryAccess registryAccess() { return ModLoader.registryAccess(); }
    public int getTickCount() { return tickCount; }

    public void placeNewPlayer(ServerPlayer player) { playerList.placeNewPlayer(player); }

    public void tickServer() {
        tickCount++;
        for (ServerLevel level : getAllLevels()) level.tick();
    }

    /** Writes every level's dirty saved data. */
    public void saveAll() {
        for (ServerLevel level : getAllLevels()) level.getDataStorage().save();
    }
}
