// Stand-in for Minecraft's Blocks: only what Create: Big Pharma calls. Not the real class.
package net.minecraft.world.level.block;

import java.util.Optional;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.grower.TreeGrower;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;

/** The vanilla blocks the mod names, registered under their minecraft ids. */
public class Blocks {
    public static final Block AIR = register("air", new Block(Properties.of().noCollission()));
    public static final Block STONE = register("stone", new Block(Properties.of().strength(1.5F, 6.0F).requiresCorrectToolForDrops()));
    public static final Block DEEPSLATE = register("deepslate", new RotatedPillarBlock(Properties.of().strength(3.0F, 6.0F).requiresCorrectToolForDrops()));
    public static final Block OAK_PLANKS = register("oak_planks", new Block(Properties.of().strength(2.0F, 3.0F)));
    public static final Block OAK_LOG = register("oak_log", new RotatedPillarBlock(Properties.of().strength(2.0F)));
    public static final Block OAK_LEAVES = register("oak_leaves", new LeavesBlock(Properties.of().strength(0.2F).randomTicks().noOcclusion()));
    /**
     * The grower names no features, so no tree could grow from this sapling, unlike Minecraft's
     * oak grower, which names the oak tree features.
     */
    public static final Block OAK_SAPLING = register("oak_sapling", new SaplingBlock(
            new TreeGrower("oak", Optional.empty(), Optional.empty(), Optional.empty()), Properties.of().noCollission().randomTicks()));
    /**
     * A plain Block here, unlike Minecraft, where poppy is a FlowerBlock carrying a suspicious
     * stew effect.
     */
    public static final Block POPPY = register("poppy", new Block(Properties.of().noCollission()));
    public static final Block GLASS = register("glass", new TransparentBlock(Properties.of().strength(0.3F).noOcclusion()));
    public static final Block IRON_BARS = register("iron_bars", new Block(Properties.of().strength(5.0F, 6.0F).requiresCorrectToolForDrops().noOcclusion()));
    public static final Block IRON_BLOCK = register("iron_block", new Block(Properties.of().strength(5.0F, 6.0F).requiresCorrectToolForDrops()));
    public static final Block COPPER_BLOCK = register("copper_block", new Block(Properties.of().strength(3.0F, 6.0F).requiresCorrectToolForDrops()));
    public static final Block QUARTZ_BLOCK = register("quartz_block", new Block(Properties.of().strength(0.8F).requiresCorrectToolForDrops()));
    public static final Block WHITE_CONCRETE = register("white_concrete", new Block(Properties.of().strength(1.8F).requiresCorrectToolForDrops()));
    public static final Block CYAN_CONCRETE = register("cyan_concrete", new Block(Properties.of().strength(1.8F).requiresCorrectToolForDrops()));
    public static final Block BOOKSHELF = register("bookshelf", new Block(Properties.of().strength(1.5F)));
    /**
     * A plain Block here, so using it opens nothing, unlike Minecraft's crafting table block,
     * which opens a crafting menu.
     */
    public static final Block CRAFTING_TABLE = register("crafting_table", new Block(Properties.of().strength(2.5F)));

    private static Block register(String id, Block block) {
        Registry.register(BuiltInRegistries.BLOCK, ResourceLocation.withDefaultNamespace(id), block);
        return block;
    }
}
