// Stand-in for Minecraft's ShapelessRecipeBuilder: only what Create: Big Pharma calls. Not the real class.
package net.minecraft.data.recipes;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.ShapelessRecipe;
import net.minecraft.world.level.ItemLike;

public class ShapelessRecipeBuilder {
    private final RecipeCategory category;
    private final Item result;
    private final int count;
    private final List<Ingredient> ingredients = new ArrayList<>();
    private final Map<String, Object> criteria = new LinkedHashMap<>();

    private ShapelessRecipeBuilder(RecipeCategory category, ItemLike result, int count) {
        this.category = category;
        this.result = result.asItem();
        this.count = count;
    }

    public static ShapelessRecipeBuilder shapeless(RecipeCategory category, ItemLike result, int count) {
        return new ShapelessRecipeBuilder(category, result, count);
    }

    public ShapelessRecipeBuilder requires(ItemLike item) { return requires(item, 1); }

    public ShapelessRecipeBuilder requires(ItemLike item, int quantity) {
        for (int i = 0; i < quantity; i++) requires(Ingredient.of(item));
        return this;
    }

    public ShapelessRecipeBuilder requires(Ingredient ingredient) {
        ingredients.add(ingredient);
        return this;
    }

    /** The criterion is kept as given (its type belongs to Registrate/advancements). */
    public ShapelessRecipeBuilder unlockedBy(String name, Object criterion) {
        criteria.put(name, criterion);
        return this;
    }

    public void save(RecipeOutput output) { save(output, BuiltInRegistries.ITEM.getKey(result)); }

    public void save(RecipeOutput output, ResourceLocation id) {
        if (criteria.isEmpty()) throw new IllegalStateException("No way of obtaining recipe " + id);
        // Group is always empty, and the criteria map is passed as the advancement, where
        // Minecraft builds an unlock advancement from the criteria.
        ShapelessRecipe recipe = new ShapelessRecipe("", category.craftingBookCategory(), new ItemStack(result, count), ingredients);
        output.accept(id, recipe, java.util.Collections.unmodifiableMap(new LinkedHashMap<>(criteria)));
    }
}
