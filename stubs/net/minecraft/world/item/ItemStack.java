// Stand-in for Minecraft's ItemStack: only what Create: Big Pharma calls. Not the real class.
package net.minecraft.world.item;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.JsonOps;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Function;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;

/** An item, a count and a patch of data components (only what was set on this stack). */
public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack((Item) null, 0, new LinkedHashMap<>());

    /**
     * CODEC here encodes an empty stack as {} without error, while Minecraft's CODEC fails on it
     * and leaves empty stacks to OPTIONAL_CODEC.
     */
    public static final Codec<ItemStack> CODEC = jsonCodec("ItemStack", json -> fromJson(json, false), ItemStack::toJson);
    public static final Codec<ItemStack> OPTIONAL_CODEC = jsonCodec("ItemStack", json -> fromJson(json, true), ItemStack::toJson);
    public static final StreamCodec<RegistryFriendlyByteBuf, ItemStack> OPTIONAL_STREAM_CODEC =
            StreamCodec.of(ItemStack::write, ItemStack::read);
    public static final StreamCodec<RegistryFriendlyByteBuf, ItemStack> STREAM_CODEC = StreamCodec.of(
            (buf, stack) -> {
                if (stack.isEmpty()) throw new IllegalArgumentException("Empty ItemStack not allowed");
                write(buf, stack);
            },
            buf -> {
                ItemStack stack = read(buf);
                if (stack.isEmpty()) throw new IllegalArgumentException("Empty ItemStack not allowed");
                return stack;
            });

    private final Item item;
    private int count;
    private final Map<DataComponentType<?>, Object> components;

    public ItemStack(ItemLike item) { this(item, 1); }

    public ItemStack(ItemLike item, int count) {
        this(item == null ? null : item.asItem(), count, new LinkedHashMap<>());
    }

    private ItemStack(Item item, int count, Map<DataComponentType<?>, Object> components) {
        this.item = item;
        this.count = count;
        this.components = components;
    }

    // ---- item and count ----

    public boolean isEmpty() { return item == null || item == Items.AIR || count <= 0; }

    public Item getItem() { return isEmpty() ? Items.AIR : item; }

    public boolean is(Item other) { return getItem() == other; }

    public int getCount() { return isEmpty() ? 0 : count; }

    public void setCount(int count) { this.count = count; }

    public void grow(int amount) { setCount(count + amount); }

    public void shrink(int amount) { setCount(count - amount); }

    /**
     * Taken from the item alone here; Minecraft reads the stack's max-stack-size component, which
     * a stack may override.
     */
    public int getMaxStackSize() { return isEmpty() ? 64 : item.getMaxStackSize(); }

    public ItemStack copy() {
        if (isEmpty()) return EMPTY;
        return new ItemStack(item, count, new LinkedHashMap<>(components));
    }

    public ItemStack copyWithCount(int count) {
        if (isEmpty()) return EMPTY;
        ItemStack copy = copy();
        copy.setCount(count);
        return copy;
    }

    /** Takes up to {@code amount} off this stack into a new one. */
    public ItemStack split(int amount) {
        int taken = Math.min(amount, getCount());
        ItemStack out = copyWithCount(taken);
        shrink(taken);
        return out;
    }

    // ---- data components ----

    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<? extends T> type) { return isEmpty() ? null : (T) components.get(type); }

    /**
     * Only components set on this stack are seen, never the item's default ones that Minecraft
     * also returns, so get, getOrDefault and has miss values the item supplies.
     */
    public <T> T getOrDefault(DataComponentType<? extends T> type, T fallback) {
        T value = get(type);
        return value != null ? value : fallback;
    }

    public boolean has(DataComponentType<?> type) { return !isEmpty() && components.containsKey(type); }

    @SuppressWarnings("unchecked")
    public <T> T set(DataComponentType<? super T> type, T value) {
        if (this == EMPTY) return null;
        return value == null ? (T) components.remove(type) : (T) components.put(type, value);
    }

    @SuppressWarnings("unchecked")
    public <T> T remove(DataComponentType<? extends T> type) { return this == EMPTY ? null : (T) components.remove(type); }

    /** Internal: the set components, in insertion order (read-only view). */
    public Map<DataComponentType<?>, Object> getComponentsPatch() {
        return java.util.Collections.unmodifiableMap(components);
    }

    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
        if (a.getItem() != b.getItem()) return false;
        if (a.isEmpty() && b.isEmpty()) return true;
        return a.components.equals(b.components);
    }

    // ---- names and tooltips ----

    public Component getHoverName() { return getItem().getName(this); }

    /**
     * Here only the name, the item's own lines and the event; Minecraft also adds lines such as
     * enchantments and attribute modifiers, and getHoverName here ignores any custom name.
     */
    public List<Component> getTooltipLines(Item.TooltipContext context, Player player, TooltipFlag flag) {
        List<Component> lines = new ArrayList<>();
        lines.add(getHoverName());
        getItem().appendHoverText(this, context, lines, flag);
        NeoForge.EVENT_BUS.post(new ItemTooltipEvent(this, player, lines, flag, context));
        return lines;
    }

    // ---- use hooks, delegating to the item ----

    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        return getItem().use(level, player, hand);
    }

    public ItemStack finishUsingItem(Level level, LivingEntity entity) {
        return getItem().finishUsingItem(this, level, entity);
    }

    public void onUseTick(Level level, LivingEntity entity, int remaining) { getItem().onUseTick(level, entity, this, remaining); }

    public InteractionResult interactLivingEntity(Player player, LivingEntity target, InteractionHand hand) {
        return getItem().interactLivingEntity(this, player, target, hand);
    }

    public void inventoryTick(Level level, Entity entity, int slot, boolean selected) {
        if (!isEmpty()) getItem().inventoryTick(this, level, entity, slot, selected);
    }

    // ---- saving ----

    /** Saves a non-empty stack as an NBT compound (empty stacks save as an empty compound). */
    public Tag save(HolderLookup.Provider registries) {
        // An empty stack saves as an empty compound and the registries go unused here; Minecraft's
        // save throws on an empty stack.
        if (isEmpty()) return new CompoundTag();
        return CODEC.encodeStart(NbtOps.INSTANCE, this).getOrThrow();
    }

    public static Optional<ItemStack> parse(HolderLookup.Provider registries, Tag tag) {
        // A parse failure gives an empty Optional with nothing logged, where Minecraft logs the
        // invalid item.
        return CODEC.parse(NbtOps.INSTANCE, tag).result();
    }

    public static ItemStack parseOptional(HolderLookup.Provider registries, CompoundTag tag) {
        if (tag.isEmpty()) return EMPTY;
        return parse(registries, tag).orElse(EMPTY);
    }

    @Override
    public String toString() { return getCount() + " " + getItem(); }

    // ---- internal JSON form: {"id": "ns:path", "count": n, "components": {"ns:type": value}} ----

    public static JsonElement toJson(ItemStack stack) {
        JsonObject obj = new JsonObject();
        if (stack.isEmpty()) return obj;
        obj.addProperty("id", BuiltInRegistries.ITEM.getKey(stack.item).toString());
        obj.addProperty("count", stack.count);
        JsonObject comps = componentsToJson(stack.components);
        if (comps.size() > 0) obj.add("components", comps);
        return obj;
    }

    public static ItemStack fromJson(JsonElement json, boolean allowEmpty) {
        if (json == null || json.isJsonNull() || (json.isJsonObject() && json.getAsJsonObject().size() == 0)) {
            if (allowEmpty) return EMPTY;
            throw new IllegalArgumentException("Empty ItemStack not allowed");
        }
        JsonObject obj;
        // A bare id string is taken as a one-item stack here, while Minecraft's codec needs an
        // object.
        if (json.isJsonPrimitive()) {
            obj = new JsonObject();
            obj.add("id", json);
        } else {
            obj = json.getAsJsonObject();
        }
        if (!obj.has("id")) throw new IllegalArgumentException("No key id in " + json);
        Item item = itemById(obj.get("id").getAsString());
        if (item == Items.AIR && !allowEmpty) throw new IllegalArgumentException("Item must not be minecraft:air");
        // Any count is kept here, zero or above 99 included, while Minecraft's codec takes only 1
        // to 99.
        int count = obj.has("count") ? obj.get("count").getAsInt() : 1;
        ItemStack stack = new ItemStack(item, count, new LinkedHashMap<>());
        if (obj.has("components")) stack.components.putAll(componentsFromJson(obj.getAsJsonObject("components")));
        return stack;
    }

    public static Item itemById(String id) {
        ResourceLocation loc = ResourceLocation.parse(id);
        if (!BuiltInRegistries.ITEM.containsKey(loc)) throw new IllegalArgumentException("Unknown item id: " + id);
        return BuiltInRegistries.ITEM.get(loc);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static JsonObject componentsToJson(Map<DataComponentType<?>, Object> components) {
        JsonObject out = new JsonObject();
        for (Map.Entry<DataComponentType<?>, Object> e : components.entrySet()) {
            DataComponentType type = e.getKey();
            if (type.codec() == null) continue; // transient: not saved
            ResourceLocation id = BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(type);
            JsonElement value = (JsonElement) type.codec().encodeStart(JsonOps.INSTANCE, e.getValue()).getOrThrow();
            out.add(id.toString(), value);
        }
        return out;
    }

    public static Map<DataComponentType<?>, Object> componentsFromJson(JsonObject json) {
        Map<DataComponentType<?>, Object> out = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : json.entrySet()) {
            // Removal keys with a leading ! are not understood here, unlike Minecraft's component
            // patch format.
            ResourceLocation id = ResourceLocation.parse(e.getKey());
            if (!BuiltInRegistries.DATA_COMPONENT_TYPE.containsKey(id)) throw new IllegalArgumentException("Unknown component type: " + id);
            DataComponentType<?> type = BuiltInRegistries.DATA_COMPONENT_TYPE.get(id);
            if (type.codec() == null) throw new IllegalArgumentException("Component " + id + " is not persistent");
            out.put(type, type.codec().parse(JsonOps.INSTANCE, e.getValue()).getOrThrow());
        }
        return out;
    }

    /** Internal: a Codec that goes through gson JSON (any DynamicOps input is converted to JSON first). */
    public static <A> Codec<A> jsonCodec(String name, Function<JsonElement, A> decoder, Function<A, JsonElement> encoder) {
        return new Codec<A>() {
            @Override
            public <T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T input) {
                try {
                    JsonElement json = ops == JsonOps.INSTANCE ? (JsonElement) input : ops.convertTo(JsonOps.INSTANCE, input);
                    return DataResult.success(Pair.of(decoder.apply(json), ops.empty()));
                } catch (RuntimeException e) {
                    return DataResult.error(() -> name + ": " + e.getMessage());
                }
            }

            @Override
            @SuppressWarnings("unchecked")
            public <T> DataResult<T> encode(A value, DynamicOps<T> ops, T prefix) {
                try {
                    JsonElement json = encoder.apply(value);
                    return DataResult.success(ops == JsonOps.INSTANCE ? (T) json : JsonOps.INSTANCE.convertTo(ops, json));
                } catch (RuntimeException e) {
                    return DataResult.error(() -> name + ": " + e.getMessage());
                }
            }
        };
    }

    // ---- network form: id (or "" for empty), count, then each synced component by id ----

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void write(RegistryFriendlyByteBuf buf, ItemStack stack) {
        if (stack.isEmpty()) {
            ByteBufCodecs.VAR_INT.encode(buf, 0);
            return;
        }
        ByteBufCodecs.VAR_INT.encode(buf, stack.count);
        // The item and component types go by string id here; Minecraft's stream codec writes
        // numeric registry ids and sends removals too.
        ByteBufCodecs.STRING_UTF8.encode(buf, BuiltInRegistries.ITEM.getKey(stack.item).toString());
        List<Map.Entry<DataComponentType<?>, Object>> synced = new ArrayList<>();
        for (Map.Entry<DataComponentType<?>, Object> e : stack.components.entrySet())
            if (e.getKey().streamCodec() != null) synced.add(e);
        ByteBufCodecs.VAR_INT.encode(buf, synced.size());
        for (Map.Entry<DataComponentType<?>, Object> e : synced) {
            ByteBufCodecs.STRING_UTF8.encode(buf, BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(e.getKey()).toString());
            ((StreamCodec) e.getKey().streamCodec()).encode(buf, e.getValue());
        }
    }

    private static ItemStack read(RegistryFriendlyByteBuf buf) {
        int count = ByteBufCodecs.VAR_INT.decode(buf);
        if (count <= 0) return EMPTY;
        Item item = itemById(ByteBufCodecs.STRING_UTF8.decode(buf));
        ItemStack stack = new ItemStack(item, count, new LinkedHashMap<>());
        int n = ByteBufCodecs.VAR_INT.decode(buf);
        for (int i = 0; i < n; i++) {
            DataComponentType<?> type = BuiltInRegistries.DATA_COMPONENT_TYPE.get(ResourceLocation.parse(ByteBufCodecs.STRING_UTF8.decode(buf)));
            stack.components.put(type, Objects.requireNonNull(type.streamCodec().decode(buf)));
        }
        return stack;
    }
}
