/*
 * Registers the mod's machine blocks and the research bench, each with a block item, through the
 * shared Registrate. Every machine goes through the private machine() helper, which applies common
 * properties and builds a horizontally rotated blockstate plus a matching item model from a shape
 * parent and three textures. Adding a machine therefore takes one call here plus its shape and
 * texture assets. As with the items, the model lambdas run later during data generation, and the
 * empty register() only forces the class to load so the field initializers run.
 */
package com.belbetra.createbigpharma.registry;

import com.belbetra.createbigpharma.CreateBigPharma;
import com.belbetra.createbigpharma.content.machine.AnalyzerBlock;
import com.belbetra.createbigpharma.content.machine.CentrifugeBlock;
import com.belbetra.createbigpharma.content.machine.CoatingDrumBlock;
import com.belbetra.createbigpharma.content.machine.CrystallizerBlock;
import com.belbetra.createbigpharma.content.machine.DistillationColumnBlock;
import com.belbetra.createbigpharma.content.machine.ExtractorBlock;
import com.belbetra.createbigpharma.content.machine.FermentationVatBlock;
import com.belbetra.createbigpharma.content.machine.KineticMachineBlock;
import com.belbetra.createbigpharma.content.machine.PackagingMachineBlock;
import com.belbetra.createbigpharma.content.machine.PillPressBlock;
import com.belbetra.createbigpharma.content.machine.SynthesisChamberBlock;
import com.belbetra.createbigpharma.content.research.ResearchBenchBlock;
import com.tterrag.registrate.Registrate;
import com.tterrag.registrate.util.entry.BlockEntry;
import com.tterrag.registrate.util.nullness.NonNullFunction;

import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Holds block entries only; all entries are created during static initialization in declaration
 * order.
 */
public class PharmaMachineBlocks {

    /**
     * The same Registrate instance that PharmaItems uses, so blocks and items share one
     * registration pipeline.
     */
    private static final Registrate REGISTRATE = CreateBigPharma.registrate();

    // ── Machine registration helper ───────────────────────────────────────────────
    // Each machine gets a horizontal blockstate built on its shape model, and an
    // item model using the full 3D variant of that shape.
    //
    // Shapes (block/<shape>.json + block/<shape>_full.json):
    //   shape_vat, shape_crystal, shape_press, shape_column, shape_domed_drum,
    //   shape_tilted_drum, shape_roller, shape_scanner, shape_sphere, shape_hopper

    private static <T extends KineticMachineBlock> BlockEntry<T> machine(
            String name,
            NonNullFunction<BlockBehaviour.Properties, T> factory,
            String topTex, String sideTex, String shape
    ) {
        // Copper-block base properties, then noOcclusion so the non-cube shapes do not cull
        // neighbouring faces, strength 2.5 for both hardness and resistance, and drops only with
        // the correct tool, which the pickaxe tag supplies. horizontalBlock expects a horizontal
        // facing property on the block and rotates the model to match it. The texture keys side,
        // top, bottom and particle must match those used in the shape parent, and bottom is always
        // machine_bottom. item() opens a nested item builder whose model uses the _full parent,
        // and build() returns to the block builder before register().
        return REGISTRATE.block(name, factory)
                .initialProperties(() -> Blocks.COPPER_BLOCK)
                .properties(p -> p.noOcclusion().strength(2.5f).requiresCorrectToolForDrops())
                .tag(BlockTags.MINEABLE_WITH_PICKAXE)
                .blockstate((ctx, prov) -> prov.horizontalBlock(ctx.get(),
                        prov.models()
                                .withExistingParent(name, prov.modLoc("block/" + shape))
                                .texture("side", prov.modLoc("block/" + sideTex))
                                .texture("top", prov.modLoc("block/" + topTex))
                                .texture("bottom", prov.modLoc("block/machine_bottom"))
                                .texture("particle", prov.modLoc("block/" + sideTex))))
                .item()
                .model((ctx, prov) -> prov.withExistingParent(ctx.getName(),
                        prov.modLoc("block/" + shape + "_full"))
                        .texture("side", prov.modLoc("block/" + sideTex))
                        .texture("top", prov.modLoc("block/" + topTex))
                        .texture("bottom", prov.modLoc("block/machine_bottom")))
                .build()
                .register();
    }

    // ── Machine blocks ────────────────────────────────────────────────────────────

    public static final BlockEntry<FermentationVatBlock> FERMENTATION_VAT =
            machine("fermentation_vat", FermentationVatBlock::new,
                    "fermentation_vat_active", "fermentation_vat_side", "shape_vat");

    /**
     * Produces block model crystallizer parented on block/shape_crystal with top crystallizer_top
     * and side crystallizer_side; the item uses block/shape_crystal_full.
     */
    public static final BlockEntry<CrystallizerBlock> CRYSTALLIZER =
            machine("crystallizer", CrystallizerBlock::new,
                    "crystallizer_top", "crystallizer_side", "shape_crystal");

    /**
     * Same helper with the press shape; its side texture also supplies the particle texture for
     * breaking effects.
     */
    public static final BlockEntry<PillPressBlock> PILL_PRESS =
            machine("pill_press", PillPressBlock::new,
                    "pill_press_top", "pill_press_side", "shape_press");

    /**
     * Uses the column shape, with column-specific top and side textures.
     */
    public static final BlockEntry<DistillationColumnBlock> DISTILLATION_COLUMN =
            machine("distillation_column", DistillationColumnBlock::new,
                    "distillation_column_top", "distillation_column_side", "shape_column");

    /**
     * Passes the _active texture as the top, so the block model's top face shows
     * centrifuge_active.
     */
    public static final BlockEntry<CentrifugeBlock> CENTRIFUGE =
            machine("centrifuge", CentrifugeBlock::new,
                    "centrifuge_active", "centrifuge_side", "shape_domed_drum");

    /**
     * Uses the tilted drum shape; the block still rotates only horizontally through its facing
     * property.
     */
    public static final BlockEntry<CoatingDrumBlock> COATING_DRUM =
            machine("coating_drum", CoatingDrumBlock::new,
                    "coating_drum_top", "coating_drum_side", "shape_tilted_drum");

    /**
     * Uses the roller shape, with packaging-specific top and side textures.
     */
    public static final BlockEntry<PackagingMachineBlock> PACKAGING_MACHINE =
            machine("packaging_machine", PackagingMachineBlock::new,
                    "packaging_machine_top", "packaging_machine_side", "shape_roller");

    /**
     * Uses the scanner shape, with analyzer top and side textures.
     */
    public static final BlockEntry<AnalyzerBlock> ANALYZER =
            machine("analyzer", AnalyzerBlock::new,
                    "analyzer_top", "analyzer_side", "shape_scanner");

    /**
     * Uses the sphere shape; the generated model name and the block ID are both synthesis_chamber.
     */
    public static final BlockEntry<SynthesisChamberBlock> SYNTHESIS_CHAMBER =
            machine("synthesis_chamber", SynthesisChamberBlock::new,
                    "synthesis_chamber_top", "synthesis_chamber_side", "shape_sphere");

    /**
     * Like the centrifuge, the top face uses the _active texture, here extractor_active, on the
     * hopper shape.
     */
    public static final BlockEntry<ExtractorBlock> EXTRACTOR =
            machine("extractor", ExtractorBlock::new,
                    "extractor_active", "extractor_side", "shape_hopper");

    // ── Research bench ────────────────────────────────────────────────────────────

    public static final BlockEntry<ResearchBenchBlock> RESEARCH_BENCH = REGISTRATE
            .block("research_bench", ResearchBenchBlock::new)
            .initialProperties(() -> Blocks.CRAFTING_TABLE)
            .tag(BlockTags.MINEABLE_WITH_AXE)
            .blockstate((ctx, prov) -> prov.simpleBlock(ctx.get(),
                    prov.models().cubeBottomTop(
                            ctx.getName(),
                            prov.modLoc("block/research_bench_side"),
                            prov.modLoc("block/machine_bottom"),
                            prov.modLoc("block/research_bench_top")
                    )))
            .simpleItem()
            .register();

    // ── Forces class initialisation — registers all blocks above ─────────────────
    public static void register() {}
}
