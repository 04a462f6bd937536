// Stand-in for Minecraft's RecipeManager: only what Create: Big Pharma calls. Not the real class.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;

/** All loaded recipes by id (load order kept); lookups by type and input. */
public class RecipeManager {
    private final Map<ResourceLocation, RecipeHolder<?>> byId = new LinkedHashMap<>();

    public RecipeManager(List<RecipeHolder<?>> recipes) {
        for (RecipeHolder<?> holder : recipes) byId.put(holder.id(), holder);
    }

    @SuppressWarnings("unchecked")
    public <I extends RecipeInput, T extends Recipe<I>> List<RecipeHolder<T>> getAllRecipesFor(RecipeType<T> type) {
        List<RecipeHolder<T>> out = new ArrayList<>();
        for (RecipeHolder<?> holder : byId.values())
            if (holder.value().getType() == type) out.add((RecipeHolder<T>) holder);
        return out;
    }

    /**
     * Matches come back in load order; Minecraft's version sorts them by the result item's
     * description id.
     */
    public <I extends RecipeInput, T extends Recipe<I>> List<RecipeHolder<T>> getRecipesFor(RecipeType<T> type, I input, Level level) {
        List<RecipeHolder<T>> out = new ArrayList<>();
        for (RecipeHolder<T> holder : this.<I, T>getAllRecipesFor(type))
            if (holder.value().matches(input, level)) out.add(holder);
        return out;
    }



    public Collection<RecipeHolder<?>> getRecipes() { return Collections.unmodifiableCollection(byId.values()); }
}
