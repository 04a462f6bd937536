// Stand-in for Minecraft's ShapedRecipeBuilder: only what Create: Big Pharma calls. Not the real class.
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
import net.minecraft.world.item.crafting.ShapedRecipe;
import net.minecraft.world.level.ItemLike;

public class ShapedRecipeBuilder {
    private final RecipeCategory category;
    private final Item result;
    private final int count;
    private final List<String> rows = new ArrayList<>();
    private final Map<String, Ingredient> key = new LinkedHashMap<>();
    private final Map<String, Object> criteria = new LinkedHashMap<>();

    private ShapedRecipeBuilder(RecipeCategory category, ItemLike result, int count) {
        this.category = category;
        this.result = result.asItem();
        this.count = count;
    }

    public static ShapedRecipeBuilder shaped(RecipeCategory category, ItemLike result) { return shaped(category, result, 1); }

    public static ShapedRecipeBuilder shaped(RecipeCategory category, ItemLike result, int count) {
        return new ShapedRecipeBuilder(category, result, count);
    }

    public ShapedRecipeBuilder define(Character symbol, ItemLike item) { return define(symbol, Ingredient.of(item)); }

    public ShapedRecipeBuilder define(Character symbol, Ingredient ingredient) {
        if (key.containsKey(symbol.toString())) throw new IllegalArgumentException("Symbol '" + symbol + "' is already defined!");
        if (symbol == ' ') throw new IllegalArgumentException("Symbol ' ' (whitespace) is reserved and cannot be defined");
        key.put(symbol.toString(), ingredient);
        return this;
    }

    public ShapedRecipeBuilder pattern(String row) {
        if (!rows.isEmpty() && row.length() != rows.get(0).length()) throw new IllegalArgumentException("Pattern must be the same width on every line!");
        rows.add(row);
        return this;
    }

    /** The criterion is kept as given (its type belongs to Registrate/advancements). */
    public ShapedRecipeBuilder unlockedBy(String name, Object criterion) {
        criteria.put(name, criterion);
        return this;
    }

    public void save(RecipeOutput output) { save(output, BuiltInRegistries.ITEM.getKey(result)); }

    public void save(RecipeOutput output, ResourceLocation id) {
        if (criteria.isEmpty()) throw new IllegalStateException("No way of obtaining recipe " + id);
        // Pattern symbols are not checked against the key, unlike Minecraft, which rejects an
        // undefined symbol or an unused ingredient; group is always empty and notification always
        // on.
        ShapedRecipe recipe = new ShapedRecipe("", category.craftingBookCategory(), key, rows, new ItemStack(result, count), true);
        // The criteria map is passed as the advancement, where Minecraft builds an unlock
        // advancement from the criteria.
        output.accept(id, recipe, java.util.Collections.unmodifiableMap(new LinkedHashMap<>(criteria)));
    }
}
