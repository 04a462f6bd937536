// Stand-in for Minecraft's Items: only what Create: Big Pharma calls. Not the real class.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

/** The vanilla items the mod and its data recipes name, registered with their vanilla ids; plus a small item-tag table. */
public class Items {
    public static final Item AIR = register("air", new Item(new Item.Properties()));
    public static final Item BOOK = register("book", new Item(new Item.Properties()));
    public static final Item WRITTEN_BOOK = register("written_book", new Item(new Item.Properties().stacksTo(16)));
    public static final Item PAPER = register("paper", new Item(new Item.Properties()));
    public static final Item SUGAR = register("sugar", new Item(new Item.Properties()));
    public static final Item HONEYCOMB = register("honeycomb", new Item(new Item.Properties()));
    public static final Item HONEY_BOTTLE = register("honey_bottle", new Item(new Item.Properties().stacksTo(16)));
    public static final Item IRON_INGOT = register("iron_ingot", new Item(new Item.Properties()));
    /**
     * White wool is a plain Item here, not a BlockItem as in Minecraft, so it cannot be placed as
     * a block.
     */
    public static final Item WHITE_WOOL = register("white_wool", new Item(new Item.Properties()));
    // Plain items the data recipes name (blocks among them are plain items here: nobody places them).
    public static final Item APPLE = register("apple", new Item(new Item.Properties()));
    public static final Item BARREL = register("barrel", new Item(new Item.Properties()));
    public static final Item BONE = register("bone", new Item(new Item.Properties()));
    public static final Item BONE_MEAL = register("bone_meal", new Item(new Item.Properties()));
    public static final Item BREAD = register("bread", new Item(new Item.Properties()));
    public static final Item CHARCOAL = register("charcoal", new Item(new Item.Properties()));
    public static final Item COAL = register("coal", new Item(new Item.Properties()));
    public static final Item COCOA_BEANS = register("cocoa_beans", new Item(new Item.Properties()));
    public static final Item COPPER_INGOT = register("copper_ingot", new Item(new Item.Properties()));
    public static final Item DISPENSER = register("dispenser", new Item(new Item.Properties()));
    public static final Item EGG = register("egg", new Item(new Item.Properties().stacksTo(16)));
    public static final Item GLASS_PANE = register("glass_pane", new Item(new Item.Properties()));
    public static final Item HOPPER = register("hopper", new Item(new Item.Properties()));
    public static final Item IRON_NUGGET = register("iron_nugget", new Item(new Item.Properties()));
    public static final Item LEATHER = register("leather", new Item(new Item.Properties()));
    public static final Item PISTON = register("piston", new Item(new Item.Properties()));
    public static final Item QUARTZ = register("quartz", new Item(new Item.Properties()));
    public static final Item REDSTONE = register("redstone", new Item(new Item.Properties()));
    public static final Item ROTTEN_FLESH = register("rotten_flesh", new Item(new Item.Properties()));
    public static final Item SLIME_BALL = register("slime_ball", new Item(new Item.Properties()));
    public static final Item SPYGLASS = register("spyglass", new Item(new Item.Properties().stacksTo(1)));
    public static final Item STICK = register("stick", new Item(new Item.Properties()));
    public static final Item STRING = register("string", new Item(new Item.Properties()));
    public static final Item SWEET_BERRIES = register("sweet_berries", new Item(new Item.Properties()));
    public static final Item WHEAT = register("wheat", new Item(new Item.Properties()));
    public static final Item IRON_HELMET = register("iron_helmet", new ArmorItem(ArmorMaterials.IRON, ArmorItem.Type.HELMET,
            new Item.Properties().durability(ArmorItem.Type.HELMET.getDurability(15))));

    // Block items of the vanilla blocks the mod names.
    public static final Item STONE = registerBlock(Blocks.STONE);
    public static final Item DEEPSLATE = registerBlock(Blocks.DEEPSLATE);
    public static final Item GLASS = registerBlock(Blocks.GLASS);
    public static final Item QUARTZ_BLOCK = registerBlock(Blocks.QUARTZ_BLOCK);
    public static final Item WHITE_CONCRETE = registerBlock(Blocks.WHITE_CONCRETE);
    public static final Item CYAN_CONCRETE = registerBlock(Blocks.CYAN_CONCRETE);
    public static final Item OAK_LOG = registerBlock(Blocks.OAK_LOG);
    public static final Item OAK_PLANKS = registerBlock(Blocks.OAK_PLANKS);
    public static final Item OAK_LEAVES = registerBlock(Blocks.OAK_LEAVES);
    public static final Item OAK_SAPLING = registerBlock(Blocks.OAK_SAPLING);
    public static final Item POPPY = registerBlock(Blocks.POPPY);
    public static final Item BOOKSHELF = registerBlock(Blocks.BOOKSHELF);
    public static final Item COPPER_BLOCK = registerBlock(Blocks.COPPER_BLOCK);
    public static final Item CRAFTING_TABLE = registerBlock(Blocks.CRAFTING_TABLE);
    public static final Item IRON_BARS = registerBlock(Blocks.IRON_BARS);
    public static final Item IRON_BLOCK = registerBlock(Blocks.IRON_BLOCK);

    // ---- item tags: tag id -> items (vanilla members by id, plus what Registrate's .tag(...) adds) ----
    private static final Map<ResourceLocation, Set<Item>> TAGS = new HashMap<>();
    /**
     * Item tags here come only from this fixed table plus addToTag, not from data packs, and each
     * lists a single oak or poppy entry, where Minecraft's logs, planks, leaves, saplings and
     * small_flowers tags hold many items.
     */
    private static final Map<ResourceLocation, List<String>> VANILLA_TAGS = Map.of(
            ResourceLocation.withDefaultNamespace("logs"), List.of("minecraft:oak_log"),
            ResourceLocation.withDefaultNamespace("logs_that_burn"), List.of("minecraft:oak_log"),
            ResourceLocation.withDefaultNamespace("planks"), List.of("minecraft:oak_planks"),
            ResourceLocation.withDefaultNamespace("leaves"), List.of("minecraft:oak_leaves"),
            ResourceLocation.withDefaultNamespace("saplings"), List.of("minecraft:oak_sapling"),
            ResourceLocation.withDefaultNamespace("small_flowers"), List.of("minecraft:poppy"));

    private static Item register(String name, Item item) {
        return Registry.register(BuiltInRegistries.ITEM, ResourceLocation.withDefaultNamespace(name), item);
    }

    private static Item registerBlock(Block block) {
        return Registry.register(BuiltInRegistries.ITEM, BuiltInRegistries.BLOCK.getKey(block),
                new BlockItem(block, new Item.Properties()));
    }

    /** Internal: adds an item to an item tag (Registrate's item .tag(...) calls this). */
    public static synchronized void addToTag(ResourceLocation tag, Item item) {
        tagged(tag).add(item);
    }

    /** Internal: the items in a tag, in insertion order (vanilla members first). */
    public static synchronized Set<Item> tagged(ResourceLocation tag) {
        return TAGS.computeIfAbsent(tag, t -> {
            Set<Item> items = new LinkedHashSet<>();
            for (String id : VANILLA_TAGS.getOrDefault(t, List.of())) {
                ResourceLocation loc = ResourceLocation.parse(id);
                if (BuiltInRegistries.ITEM.containsKey(loc)) items.add(BuiltInRegistries.ITEM.get(loc));
            }
            return items;
        });
    }

}
