// Stand-in for Minecraft's Ingredient: only what Create: Big Pharma calls. Not the real class.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.serialization.Codec;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.neoforged.neoforge.common.crafting.DataComponentIngredient;
import net.neoforged.neoforge.common.crafting.ICustomIngredient;

/**
 * Matches stacks by item: a list of item / item-tag values, or a NeoForge custom ingredient.
 * JSON: {"item":"ns:id"}, {"tag":"ns:tag"}, a list of those, or {"type":"neoforge:components",...}.
 */
public class Ingredient implements Predicate<ItemStack> {
    public static final Ingredient EMPTY = new Ingredient(List.of(), null);

    public static final Codec<Ingredient> CODEC = ItemStack.jsonCodec("Ingredient", json -> fromJson(json, true), Ingredient::toJson);
    public static final Codec<Ingredient> CODEC_NONEMPTY = ItemStack.jsonCodec("Ingredient", json -> fromJson(json, false), Ingredient::toJson);
    /**
     * Sends the ingredient as JSON text; Minecraft's network codec writes the matching item stacks
     * instead, so tags travel by id here but already resolved there.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, Ingredient> CONTENTS_STREAM_CODEC = StreamCodec.of(
            (buf, ing) -> ByteBufCodecs.STRING_UTF8.encode(buf, toJson(ing).toString()),
            buf -> fromJson(JsonParser.parseString(ByteBufCodecs.STRING_UTF8.decode(buf)), true));

    /** One alternative: a single item, or every item in an item tag. */
    public record Value(Item item, ResourceLocation tag) {
        /**
         * One record holds either an item or a tag, unlike Minecraft's separate item and tag value
         * types, and tag members are read from the Items table on each call rather than from
         * loaded tags.
         */
        List<Item> items() { return item != null ? List.of(item) : List.copyOf(Items.tagged(tag)); }
    }

    private final List<Value> values;
    private final ICustomIngredient custom;

    protected Ingredient(List<Value> values, ICustomIngredient custom) {
        this.values = values;
        this.custom = custom;
    }

    public static Ingredient of(ItemLike... items) {
        List<Value> values = new ArrayList<>();
        for (ItemLike like : items) {
            Item item = like.asItem();
            if (item != Items.AIR) values.add(new Value(item, null));
        }
        return values.isEmpty() ? EMPTY : new Ingredient(values, null);
    }

    /** Internal: wraps a NeoForge custom ingredient. */
    public static Ingredient fromCustom(ICustomIngredient custom) { return new Ingredient(List.of(), custom); }

    @Override
    public boolean test(ItemStack stack) {
        if (stack == null) return false;
        if (custom != null) return custom.test(stack);
        if (values.isEmpty()) return stack.isEmpty();
        for (Value v : values) if (v.items().contains(stack.getItem())) return true;
        return false;
    }

    public ItemStack[] getItems() {
        if (custom != null) return custom.getItems().toArray(ItemStack[]::new);
        Set<Item> items = new LinkedHashSet<>();
        for (Value v : values) items.addAll(v.items());
        return items.stream().map(ItemStack::new).toArray(ItemStack[]::new);
    }

    public boolean isEmpty() { return custom == null && values.isEmpty(); }

    @Override
    public String toString() { return "Ingredient" + toJson(this); }

    // ---- JSON ----

    public static Ingredient fromJson(JsonElement json, boolean allowEmpty) {
        List<Value> values = new ArrayList<>();
        if (json.isJsonArray()) {
            for (JsonElement e : json.getAsJsonArray()) {
                Ingredient part = fromJson(e, false);
                if (part.custom != null) throw new IllegalArgumentException("custom ingredients can't be in a list");
                values.addAll(part.values);
            }
        } else {
            JsonObject obj = json.getAsJsonObject();
            if (obj.has("type")) {
                String type = obj.get("type").getAsString();
                if (ResourceLocation.parse(type).equals(DataComponentIngredient.TYPE))
                    return fromCustom(DataComponentIngredient.fromJson(obj));
                // Only neoforge:components is recognised; NeoForge's other ingredient types, such
                // as compound, difference and intersection, throw here.
                throw new IllegalArgumentException("Unknown ingredient type: " + type);
            }
            if (obj.has("item") && obj.has("tag")) throw new IllegalArgumentException("An ingredient entry is either a tag or an item, not both");
            if (obj.has("item")) {
                Item item = ItemStack.itemById(obj.get("item").getAsString());
                if (item == Items.AIR) throw new IllegalArgumentException("Empty ingredient not allowed here");
                values.add(new Value(item, null));
            } else if (obj.has("tag")) {
                values.add(new Value(null, ResourceLocation.parse(obj.get("tag").getAsString())));
            } else {
                throw new IllegalArgumentException("An ingredient entry needs either a tag or an item: " + json);
            }
        }
        if (values.isEmpty() && !allowEmpty) throw new IllegalArgumentException("Item array cannot be empty, at least one item must be defined");
        return values.isEmpty() ? EMPTY : new Ingredient(values, null);
    }

    public static JsonElement toJson(Ingredient ing) {
        if (ing.custom != null) return ing.custom.toJson();
        JsonArray arr = new JsonArray();
        for (Value v : ing.values) {
            JsonObject o = new JsonObject();
            if (v.item() != null) o.addProperty("item", BuiltInRegistries.ITEM.getKey(v.item()).toString());
            else o.addProperty("tag", v.tag().toString());
            arr.add(o);
        }
        return arr.size() == 1 ? arr.get(0) : arr;
    }
}
