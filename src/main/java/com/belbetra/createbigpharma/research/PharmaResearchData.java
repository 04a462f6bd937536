/*
 * Holds the world's research progress as two sets of ids, discovered compounds and analyzed
 * fragments, in a single SavedData stored in the overworld's data storage. The mutators mark the
 * data dirty only when an id is new, so the game writes it out on the next save. That write goes
 * through save and is read back through load. Sync methods send both sets in full to clients.
 */
package com.belbetra.createbigpharma.research;

import com.belbetra.createbigpharma.network.ResearchSyncPayload;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.saveddata.SavedData;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * Server-side, world-persistent record of overall pharma research progress.
 * <p>
 * Stores two sets:
 * <ul>
 *   <li>Discovered compound ids</li>
 *   <li>Analyzed chemical fragment ids</li>
 * </ul>
 * Full snapshots of both are sent to clients via {@link ResearchSyncPayload}.
 */
public class PharmaResearchData extends SavedData {

    /**
     * Storage key for the data; it names the saved file, so changing it orphans existing progress.
     */
    private static final String NAME = "createbigpharma_research";

    private final Set<ResourceLocation> discoveredCompounds = new HashSet<>();
    private final Set<ResourceLocation> analyzedFragments = new HashSet<>();

    /**
     * computeIfAbsent loads the stored data with load, or builds an empty instance if none exists.
     * Every caller on the same server gets the same cached object, so changes through it are
     * shared.
     */
    public static PharmaResearchData get(MinecraftServer server) {
        return server.overworld().getDataStorage()
                .computeIfAbsent(new Factory<>(PharmaResearchData::new, PharmaResearchData::load), NAME);
    }

    /**
     * Returns true only the first time an id is added. A duplicate leaves the set unchanged and
     * does not trigger a save.
     */
    public boolean discoverCompound(ResourceLocation id) {
        boolean added = discoveredCompounds.add(id);
        if (added) setDirty();
        return added;
    }

    public boolean analyzeFragment(ResourceLocation id) {
        boolean added = analyzedFragments.add(id);
        if (added) setDirty();
        return added;
    }

    public boolean isCompoundDiscovered(ResourceLocation id) {
        return discoveredCompounds.contains(id);
    }

    public boolean isFragmentAnalyzed(ResourceLocation id) {
        return analyzedFragments.contains(id);
    }

    public int discoveredCount() {
        return discoveredCompounds.size();
    }

    public int analyzedCount() {
        return analyzedFragments.size();
    }

    /**
     * The copy is immutable and detached from the live set, so callers cannot change progress
     * through it. Its order follows HashSet iteration and is not stable.
     */
    public List<ResourceLocation> compoundSnapshot() {
        return List.copyOf(discoveredCompounds);
    }

    public List<ResourceLocation> fragmentSnapshot() {
        return List.copyOf(analyzedFragments);
    }

    /**
     * Each call sends the whole state of both sets to every connected player, not just the change.
     */
    public void syncToAll(MinecraftServer server) {
        PacketDistributor.sendToAllPlayers(
                new ResearchSyncPayload(compoundSnapshot(), fragmentSnapshot()));
    }

    public void syncTo(ServerPlayer player) {
        PacketDistributor.sendToPlayer(player,
                new ResearchSyncPayload(compoundSnapshot(), fragmentSnapshot()));
    }

    // --- SavedData persistence ---

    @Override
    public CompoundTag save(CompoundTag tag, HolderLookup.Provider registries) {
        // These tag names must match the ones read in load, or saved progress would come back
        // empty.
        tag.put("Compounds", toList(discoveredCompounds));
        tag.put("Fragments", toList(analyzedFragments));
        return tag;
    }

    public static PharmaResearchData load(CompoundTag tag, HolderLookup.Provider registries) {
        PharmaResearchData data = new PharmaResearchData();
        // getList returns an empty list when the key is missing or holds another tag type, so a
        // fresh or foreign tag loads as no progress.
        fromList(tag.getList("Compounds", Tag.TAG_STRING), data.discoveredCompounds);
        fromList(tag.getList("Fragments", Tag.TAG_STRING), data.analyzedFragments);
        return data;
    }

    private static ListTag toList(Set<ResourceLocation> set) {
        ListTag list = new ListTag();
        for (ResourceLocation id : set) list.add(StringTag.valueOf(id.toString()));
        return list;
    }

    private static void fromList(ListTag list, Set<ResourceLocation> into) {
        for (Tag tag : list) {
            // ResourceLocation.parse throws on a malformed id string, so one bad stored entry
            // stops the load.
            into.add(ResourceLocation.parse(tag.getAsString()));
        }
    }
}
