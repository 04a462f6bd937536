/*
 * Declares the mod's blocks and their block items through the shared Registrate instance, and
 * attaches to each entry the tags, blockstate and item models, loot tables and crafting recipes
 * used during data generation. The static fields are initialised top to bottom when the class
 * loads, which happens once register() is called. Two private helpers, ore() and flower(), build
 * the repeated ore and flower shapes. Recipe and loot lambdas read other entries with get(), so
 * they depend on those entries having been registered by the time data generation invokes them.
 */
package com.belbetra.createbigpharma.registry;

import com.belbetra.createbigpharma.CreateBigPharma;
import com.belbetra.createbigpharma.content.iv.IVStandBlock;
import com.tterrag.registrate.Registrate;
import com.tterrag.registrate.providers.RegistrateRecipeProvider;
import com.tterrag.registrate.util.entry.BlockEntry;
import com.tterrag.registrate.util.entry.ItemEntry;
import com.tterrag.registrate.util.nullness.NonNullSupplier;

import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.recipes.RecipeCategory;
import net.minecraft.data.recipes.ShapedRecipeBuilder;
import net.minecraft.data.recipes.ShapelessRecipeBuilder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.FlowerBlock;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.SaplingBlock;
import net.minecraft.world.level.block.TransparentBlock;
import net.minecraft.world.level.block.grower.TreeGrower;

@SuppressWarnings("unused")
public class PharmaBlocks {

    /**
     * This must stay the first static field: ore() and flower() read it while the fields below are
     * initialised, so moving it further down would leave it null when SALT_ORE is built.
     */
    private static final Registrate REGISTRATE = CreateBigPharma.registrate();

    /**
     * Each ore pair shares one drop item and differs only in the block whose properties it starts
     * from, stone or deepslate.
     */
    public static final BlockEntry<Block> SALT_ORE = ore("salt_ore", () -> Blocks.STONE, PharmaItems.SALT);

    public static final BlockEntry<Block> DEEPSLATE_SALT_ORE = ore("deepslate_salt_ore",
            () -> Blocks.DEEPSLATE, PharmaItems.SALT);

    public static final BlockEntry<Block> SULFUR_ORE = ore("sulfur_ore", () -> Blocks.STONE, PharmaItems.SULFUR);

    public static final BlockEntry<Block> DEEPSLATE_SULFUR_ORE = ore("deepslate_sulfur_ore",
            () -> Blocks.DEEPSLATE, PharmaItems.SULFUR);

    /**
     * The first Optional is the 2x2 mega tree and the last is the flowering variant; both are
     * empty, so a willow sapling only ever grows the single configured feature keyed
     * createbigpharma:willow_tree.
     */
    public static final TreeGrower WILLOW_TREE_GROWER = new TreeGrower(
            "createbigpharma:willow",
            Optional.empty(),
            Optional.of(ResourceKey.create(Registries.CONFIGURED_FEATURE,
                    CreateBigPharma.asResource("willow_tree"))),
            Optional.empty()
    );

    /**
     * logBlock builds an axis-rotated pillar model, so the log can be placed along any axis like
     * oak. The item tags let it count as a log in recipes and fuel that check the logs tags.
     */
    public static final BlockEntry<RotatedPillarBlock> WILLOW_LOG = REGISTRATE
            .block("willow_log", RotatedPillarBlock::new)
            .initialProperties(() -> Blocks.OAK_LOG)
            .tag(BlockTags.LOGS, BlockTags.LOGS_THAT_BURN,
                    BlockTags.MINEABLE_WITH_AXE)
            .blockstate((c, p) -> p.logBlock(c.get()))
            .item()
            .tag(ItemTags.LOGS, ItemTags.LOGS_THAT_BURN)
            .build()
            .register();

    /**
     * No blockstate is given, so Registrate's default cube model is used. The recipe turns one
     * willow log into 4 planks; it reads WILLOW_LOG lazily inside the lambda, which works because
     * that field is set before recipes are generated.
     */
    public static final BlockEntry<Block> WILLOW_PLANKS = REGISTRATE
            .block("willow_planks", Block::new)
            .initialProperties(() -> Blocks.OAK_PLANKS)
            .tag(BlockTags.PLANKS, BlockTags.MINEABLE_WITH_AXE)
            .recipe((c, p) -> ShapelessRecipeBuilder.shapeless(
                            RecipeCategory.BUILDING_BLOCKS, c.get(), 4)
                    .requires(WILLOW_LOG.get())
                    .unlockedBy("has_willow_log",
                            RegistrateRecipeProvider.has(WILLOW_LOG.get()))
                    .save(p))
            .item()
            .tag(ItemTags.PLANKS)
            .build()
            .register();

    /**
     * The sapling is reached through the class name because WILLOW_SAPLING is declared below this
     * field. The four floats are the sapling drop chances for each fortune level, 1/20, 1/16, 1/12
     * and 1/10; 0.083333336 is 1/12 rounded to a float. cutout_mipped lets the transparent pixels
     * in the leaf texture render as holes.
     */
    public static final BlockEntry<LeavesBlock> WILLOW_LEAVES = REGISTRATE
            .block("willow_leaves", LeavesBlock::new)
            .initialProperties(() -> Blocks.OAK_LEAVES)
            .tag(BlockTags.LEAVES, BlockTags.MINEABLE_WITH_HOE)
            .blockstate((c, p) -> p.simpleBlock(c.get(),
                    p.models().cubeAll(c.getName(),
                                    p.blockTexture(c.get()))
                            .renderType("cutout_mipped")))
            .loot((loot, block) -> loot.add(block, loot.createLeavesDrops(block,
                    PharmaBlocks.WILLOW_SAPLING.get(), 0.05f, 0.0625f, 0.083333336f, 0.1f)))
            .item().tag(ItemTags.LEAVES).build()
            .register();

    /**
     * The sapling is wired to WILLOW_TREE_GROWER, which must therefore be initialised above it.
     * The block uses a cross model with cutout rendering, and its item model is a flat generated
     * sprite reusing the block texture.
     */
    public static final BlockEntry<SaplingBlock> WILLOW_SAPLING = REGISTRATE
            .block("willow_sapling",
                    p -> new SaplingBlock(WILLOW_TREE_GROWER, p))
            .initialProperties(() -> Blocks.OAK_SAPLING)
            .tag(BlockTags.SAPLINGS)
            .blockstate((c, p) -> p.simpleBlock(c.get(),
                    p.models().cross(c.getName(),
                                    p.blockTexture(c.get()))
                            .renderType("cutout")))
            .item().tag(ItemTags.SAPLINGS)
            .model((c, p) -> p.generated(c,
                    p.modLoc("block/" + c.getName())))
            .build().register();

    /**
     * Breaking this log into spores yields 2 PENICILLIUM_SPORES per log. The recipe is saved under
     * an explicit id because the default id would be taken from the result item, which could clash
     * with another spores recipe.
     */
    public static final BlockEntry<RotatedPillarBlock> MOLDY_LOG = REGISTRATE
            .block("moldy_log", RotatedPillarBlock::new)
            .initialProperties(() -> Blocks.OAK_LOG)
            .properties(p -> p.strength(1.6f))
            .tag(BlockTags.MINEABLE_WITH_AXE)
            .blockstate((c, p) -> p.logBlock(c.get()))
            .recipe((c, p) -> ShapelessRecipeBuilder.shapeless(
                            RecipeCategory.MISC, PharmaItems.PENICILLIUM_SPORES.get(), 2)
                    .requires(c.get())
                    .unlockedBy("has_moldy_log",
                            RegistrateRecipeProvider.has(c.get()))
                    .save(p, CreateBigPharma.asResource(
                            "penicillium_spores_from_moldy_log")))
            .simpleItem()
            .register();

    /**
     * The effect passed here is what suspicious stew crafted from this flower gives.
     */
    public static final BlockEntry<FlowerBlock> FEVERFEW = flower("feverfew", MobEffects.REGENERATION);

    public static final BlockEntry<FlowerBlock> VALERIAN = flower("valerian", MobEffects.MOVEMENT_SLOWDOWN);

    public static final BlockEntry<FlowerBlock> STIMWEED = flower("stimweed", MobEffects.MOVEMENT_SPEED);

    /**
     * The 2x2 pattern uses three quartz blocks and one white concrete and yields 8 tiles.
     */
    public static final BlockEntry<Block> STERILE_TILES = REGISTRATE
            .block("sterile_tiles", Block::new)
            .initialProperties(() -> Blocks.QUARTZ_BLOCK)
            .tag(BlockTags.MINEABLE_WITH_PICKAXE)
            .recipe((c, p) -> ShapedRecipeBuilder.shaped(RecipeCategory.BUILDING_BLOCKS, c.get(), 8)
                    .pattern("QQ").pattern("QC")
                    .define('Q', Blocks.QUARTZ_BLOCK)
                    .define('C', Blocks.WHITE_CONCRETE)
                    .unlockedBy("has_quartz",
                            RegistrateRecipeProvider.has(Blocks.QUARTZ_BLOCK))
                    .save(p))
            .simpleItem()
            .register();

    /**
     * Same 2x2 layout as the tiles, with two quartz on top and two cyan concrete below, also
     * yielding 8; FUME_HOOD's recipe consumes these panels.
     */
    public static final BlockEntry<Block> STERILE_PANEL = REGISTRATE
            .block("sterile_panel", Block::new)
            .initialProperties(() -> Blocks.QUARTZ_BLOCK)
            .tag(BlockTags.MINEABLE_WITH_PICKAXE)
            .recipe((c, p) -> ShapedRecipeBuilder.shaped(RecipeCategory.BUILDING_BLOCKS, c.get(), 8)
                    .pattern("QQ").pattern("CC")
                    .define('Q', Blocks.QUARTZ_BLOCK)
                    .define('C', Blocks.CYAN_CONCRETE)
                    .unlockedBy("has_quartz",
                            RegistrateRecipeProvider.has(Blocks.QUARTZ_BLOCK))
                    .save(p))
            .simpleItem()
            .register();

    /**
     * noOcclusion and the translucent render type let faces behind the glass show through its
     * tinted texture. One glass plus one sulfur makes one pane, which MICROSCOPE then uses.
     */
    public static final BlockEntry<TransparentBlock> AMBER_GLASS = REGISTRATE
            .block("amber_glass", TransparentBlock::new)
            .initialProperties(() -> Blocks.GLASS)
            .properties(p -> p.noOcclusion())
            .blockstate((c, p) -> p.simpleBlock(c.get(),
                    p.models().cubeAll(c.getName(),
                                    p.blockTexture(c.get()))
                            .renderType("translucent")))
            .recipe((c, p) -> ShapelessRecipeBuilder.shapeless(
                            RecipeCategory.BUILDING_BLOCKS, c.get(), 1)
                    .requires(Blocks.GLASS)
                    .requires(PharmaItems.SULFUR.get())
                    .unlockedBy("has_sulfur",
                            RegistrateRecipeProvider.has(PharmaItems.SULFUR.get()))
                    .save(p))
            .simpleItem()
            .register();

    /**
     * getExistingFile points at a hand-made model at block/iv_stand instead of generating one, and
     * the item model inherits that same model. The recipe makes a vertical post of two ingots on a
     * three-ingot base, 5 iron per stand.
     */
    public static final BlockEntry<IVStandBlock> IV_STAND = REGISTRATE
            .block("iv_stand", IVStandBlock::new)
            .initialProperties(() -> Blocks.IRON_BARS)
            .properties(p -> p.strength(1.5f).noOcclusion())
            .tag(BlockTags.MINEABLE_WITH_PICKAXE)
            .blockstate((c, p) -> p.simpleBlock(c.get(),
                    p.models().getExistingFile(p.modLoc("block/iv_stand"))))
            .recipe((c, p) -> ShapedRecipeBuilder.shaped(RecipeCategory.DECORATIONS, c.get())
                    .pattern(" I ").pattern(" I ").pattern("III")
                    .define('I', Items.IRON_INGOT)
                    .unlockedBy("has_iron",
                            RegistrateRecipeProvider.has(Items.IRON_INGOT))
                    .save(p))
            .item()
            .model((c, p) -> p.withExistingParent(c.getName(),
                    p.modLoc("block/iv_stand")))
            .build()
            .register();

    /**
     * cubeBottomTop takes side, bottom and top textures in that order; the bottom texture is the
     * shared machine_bottom. The recipe uses 3 iron, 2 glass with an empty centre, and 3 sterile
     * panels for one hood.
     */
    public static final BlockEntry<Block> FUME_HOOD = REGISTRATE
            .block("fume_hood", Block::new)
            .initialProperties(() -> Blocks.IRON_BLOCK)
            .properties(p -> p.strength(2.0f))
            .tag(BlockTags.MINEABLE_WITH_PICKAXE)
            .blockstate((c, p) -> p.simpleBlock(c.get(),
                    p.models().cubeBottomTop(c.getName(),
                            p.modLoc("block/fume_hood_side"),
                            p.modLoc("block/machine_bottom"),
                            p.modLoc("block/fume_hood_top"))))
            .recipe((c, p) -> ShapedRecipeBuilder.shaped(RecipeCategory.DECORATIONS, c.get())
                    .pattern("III").pattern("G G").pattern("SSS")
                    .define('I', Items.IRON_INGOT)
                    .define('G', Blocks.GLASS)
                    .define('S', STERILE_PANEL.get())
                    .unlockedBy("has_panel",
                            RegistrateRecipeProvider.has(STERILE_PANEL.get()))
                    .save(p))
            .simpleItem()
            .register();

    /**
     * cubeColumn uses the shelf texture on the four sides and willow_planks on top and bottom. The
     * recipe needs 6 willow planks, 2 glass vials and 1 beaker, and unlocks once a beaker is held.
     */
    public static final BlockEntry<Block> GLASSWARE_SHELF = REGISTRATE
            .block("glassware_shelf", Block::new)
            .initialProperties(() -> Blocks.BOOKSHELF)
            .tag(BlockTags.MINEABLE_WITH_AXE)
            .blockstate((c, p) -> p.simpleBlock(c.get(),
                    p.models().cubeColumn(c.getName(),
                            p.modLoc("block/glassware_shelf_side"),
                            p.modLoc("block/willow_planks"))))
            .recipe((c, p) -> ShapedRecipeBuilder.shaped(RecipeCategory.DECORATIONS, c.get())
                    .pattern("WWW").pattern("VBV").pattern("WWW")
                    .define('W', WILLOW_PLANKS.get())
                    .define('V', PharmaItems.GLASS_VIAL.get())
                    .define('B', PharmaItems.BEAKER.get())
                    .unlockedBy("has_beaker",
                            RegistrateRecipeProvider.has(PharmaItems.BEAKER.get()))
                    .save(p))
            .simpleItem().register();

    /**
     * Like IV_STAND, the block and item both use the hand-made block/microscope model. One amber
     * glass sits above an iron post on a three-ingot base, 4 iron in all.
     */
    public static final BlockEntry<Block> MICROSCOPE = REGISTRATE
            .block("microscope", Block::new)
            .initialProperties(() -> Blocks.IRON_BARS)
            .properties(p -> p.strength(1.0f).noOcclusion())
            .tag(BlockTags.MINEABLE_WITH_PICKAXE)
            .blockstate((c, p) -> p.simpleBlock(c.get(),
                    p.models().getExistingFile(
                            p.modLoc("block/microscope"))))
            .recipe((c, p) -> ShapedRecipeBuilder.shaped(RecipeCategory.DECORATIONS, c.get())
                    .pattern(" A ").pattern(" I ").pattern("III")
                    .define('A', AMBER_GLASS.get())
                    .define('I', Items.IRON_INGOT)
                    .unlockedBy("has_amber_glass",
                            RegistrateRecipeProvider.has(AMBER_GLASS.get()))
                    .save(p))
            .item()
            .model((c, p) -> p.withExistingParent(c.getName(),
                    p.modLoc("block/microscope")))
            .build().register();

    /**
     * Eight glass surrounding one penicillium spore yields 2 jars, and the item reuses the
     * hand-made block/specimen_jar model.
     */
    public static final BlockEntry<Block> SPECIMEN_JAR = REGISTRATE
            .block("specimen_jar", Block::new)
            .initialProperties(() -> Blocks.GLASS)
            .properties(p -> p.noOcclusion())
            .blockstate((c, p) -> p.simpleBlock(c.get(),
                    p.models().getExistingFile(
                            p.modLoc("block/specimen_jar"))))
            .recipe((c, p) -> ShapedRecipeBuilder.shaped(RecipeCategory.DECORATIONS,
                            c.get(), 2)
                    .pattern("GGG").pattern("GSG").pattern("GGG")
                    .define('G', Blocks.GLASS)
                    .define('S', PharmaItems.PENICILLIUM_SPORES.get())
                    .unlockedBy("has_spores",
                            RegistrateRecipeProvider.has(
                                    PharmaItems.PENICILLIUM_SPORES.get()))
                    .save(p))
            .item()
            .model((c, p) -> p.withExistingParent(c.getName(),
                    p.modLoc("block/specimen_jar")))
            .build().register();

    /**
     * Builds a stone-strength ore (hardness 3, blast resistance 3) that drops nothing unless mined
     * with the correct tool; the NEEDS_STONE_TOOL tag makes that a stone pickaxe or better.
     * createOreDrop gives the block itself with silk touch and otherwise the drop item, boosted by
     * fortune. drop.get() runs only when the loot table is generated, so the item entry need not
     * exist yet when the block is registered.
     */
    private static BlockEntry<Block> ore(String name,
                                          NonNullSupplier<Block> base,
                                          ItemEntry<?> drop) {
        return REGISTRATE
                .block(name, Block::new)
                .initialProperties(base)
                .properties(p -> p.strength(3.0f, 3.0f)
                        .requiresCorrectToolForDrops())
                .tag(BlockTags.MINEABLE_WITH_PICKAXE,
                        BlockTags.NEEDS_STONE_TOOL)
                .loot((loot, block) -> loot.add(block,
                        loot.createOreDrop(block, drop.get().asItem())))
                .simpleItem()
                .register();
    }

    /**
     * Builds a small flower with a cross model and cutout rendering, tagged as a small flower for
     * both block and item. The 8 is the duration FlowerBlock gives stewEffect, and the item's flat
     * sprite reuses the block texture.
     */
    private static BlockEntry<FlowerBlock> flower(String name,
                                                    Holder<MobEffect> stewEffect) {
        return REGISTRATE
                .block(name,
                        p -> new FlowerBlock(stewEffect, 8, p))
                .initialProperties(() -> Blocks.POPPY)
                .tag(BlockTags.SMALL_FLOWERS)
                .blockstate((c, p) -> p.simpleBlock(c.get(),
                        p.models().cross(c.getName(),
                                        p.blockTexture(c.get()))
                                .renderType("cutout")))
                .item()
                .tag(ItemTags.SMALL_FLOWERS)
                .model((c, p) -> p.generated(c,
                        p.modLoc("block/" + c.getName())))
                .build().register();
    }

    /**
     * Calling this forces the class to load, which runs every field initialiser above and
     * registers each entry, so the body needs no code of its own.
     */
    public static void register() {
    }
}
