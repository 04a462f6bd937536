// Stand-in for NeoForge's DataComponentIngredient: only what Create: Big Pharma calls. Not the real class.
package net.neoforged.neoforge.common.crafting;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Stream;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;

/**
 * Matches one of the items carrying the given component values. Strict: the stack's components must be exactly these.
 * JSON: {"type":"neoforge:components","items":"ns:id" | ["ns:a",...] | "#ns:tag","components":{...},"strict":false}
 */
public class DataComponentIngredient implements ICustomIngredient {
    public static final ResourceLocation TYPE = ResourceLocation.fromNamespaceAndPath("neoforge", "components");

    private final List<Item> items;
    private final String tag;
    private final Map<DataComponentType<?>, Object> components;
    private final boolean strict;

    public DataComponentIngredient(List<Item> items, String tag, Map<DataComponentType<?>, Object> components, boolean strict) {
        this.items = items;
        this.tag = tag;
        this.components = components;
        this.strict = strict;
    }

    public static Ingredient of(boolean strict, ItemStack stack) {
        return Ingredient.fromCustom(new DataComponentIngredient(List.of(stack.getItem()), null,
                new LinkedHashMap<>(stack.getComponentsPatch()), strict));
    }

    private List<Item> itemList() { return tag != null ? List.copyOf(Items.tagged(ResourceLocation.parse(tag))) : items; }

    @Override
    public boolean test(ItemStack stack) {
        if (!itemList().contains(stack.getItem())) return false;
        if (strict) return stack.getComponentsPatch().equals(components);
        for (Map.Entry<DataComponentType<?>, Object> e : components.entrySet())
            if (!Objects.equals(stack.get(e.getKey()), e.getValue())) return false;
        return true;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Stream<ItemStack> getItems() {
        return itemList().stream().map(item -> {
            ItemStack stack = new ItemStack(item);
            for (Map.Entry<DataComponentType<?>, Object> e : components.entrySet()) stack.set((DataComponentType) e.getKey(), e.getValue());
            return stack;
        });
    }

    /**
     * This stub reads the JSON by hand, while NeoForge has no fromJson and decodes this ingredient
     * through its MapCodec.
     */
    public static DataComponentIngredient fromJson(JsonObject obj) {
        if (!obj.has("items")) throw new IllegalArgumentException("No key items in " + obj);
        JsonElement itemsJson = obj.get("items");
        List<Item> items = new ArrayList<>();
        String tag = null;
        if (itemsJson.isJsonArray()) {
            for (JsonElement e : itemsJson.getAsJsonArray()) items.add(ItemStack.itemById(e.getAsString()));
        } else if (itemsJson.getAsString().startsWith("#")) {
            tag = itemsJson.getAsString().substring(1);
        } else {
            items.add(ItemStack.itemById(itemsJson.getAsString()));
        }
        Map<DataComponentType<?>, Object> components = obj.has("components")
                ? ItemStack.componentsFromJson(obj.getAsJsonObject("components")) : new LinkedHashMap<>();
        boolean strict = obj.has("strict") && obj.get("strict").getAsBoolean();
        return new DataComponentIngredient(items, tag, components, strict);
    }

    /**
     * This stub writes the JSON by hand, while NeoForge's custom ingredients have no toJson and
     * are encoded by the codec of their registered ingredient type.
     */
    @Override
    public JsonElement toJson() {
        JsonObject obj = new JsonObject();
        obj.addProperty("type", TYPE.toString());
        if (tag != null) {
            obj.addProperty("items", "#" + tag);
        } else if (items.size() == 1) {
            obj.addProperty("items", BuiltInRegistries.ITEM.getKey(items.get(0)).toString());
        } else {
            JsonArray arr = new JsonArray();
            for (Item item : items) arr.add(BuiltInRegistries.ITEM.getKey(item).toString());
            obj.add("items", arr);
        }
        obj.add("components", ItemStack.componentsToJson(components));
        obj.addProperty("strict", strict);
        return obj;
    }
}
