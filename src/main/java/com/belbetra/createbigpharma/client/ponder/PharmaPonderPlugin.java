/*
 * Registers eleven Ponder storyboards, one per machine block, and a single indexed tag that groups
 * those machines with the IV stand. Each scene name serves both as the storyboard's resource path
 * and as the key that PharmaScenes.build uses to find the scene's text, so the two stay in step.
 */
package com.belbetra.createbigpharma.client.ponder;

import com.belbetra.createbigpharma.CreateBigPharma;
import com.belbetra.createbigpharma.content.PharmaPonderText;
import com.belbetra.createbigpharma.registry.PharmaBlocks;
import com.belbetra.createbigpharma.registry.PharmaMachineBlocks;

import net.createmod.ponder.api.registration.PonderPlugin;
import net.createmod.ponder.api.registration.PonderSceneRegistrationHelper;
import net.createmod.ponder.api.registration.PonderTagRegistrationHelper;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ItemLike;

/**
 * Registers the mod's Ponder scenes and its Ponder tag.
 */
public class PharmaPonderPlugin implements PonderPlugin {

  /**
   * The tag is keyed by this id, and registerTags uses it both to create the tag and to fill it.
   */
  public static final ResourceLocation PHARMA_TAG = CreateBigPharma.asResource("pharmaceuticals");

  @Override
  public String getModId() {
    return "createbigpharma";
  }

  @Override
  public void registerScenes(PonderSceneRegistrationHelper<ResourceLocation> helper) {
    // Each scene string must be a key in PharmaPonderText.SCENES, because build reads the title
    // header from that entry.
    story(helper, PharmaMachineBlocks.EXTRACTOR.getId(), "extractor");
    story(helper, PharmaMachineBlocks.PILL_PRESS.getId(), "pill_press");
    story(helper, PharmaMachineBlocks.SYNTHESIS_CHAMBER.getId(), "synthesis_chamber");
    story(helper, PharmaMachineBlocks.FERMENTATION_VAT.getId(), "fermentation_vat");
    story(helper, PharmaMachineBlocks.CRYSTALLIZER.getId(), "crystallizer");
    story(helper, PharmaMachineBlocks.CENTRIFUGE.getId(), "centrifuge");
    story(helper, PharmaMachineBlocks.DISTILLATION_COLUMN.getId(), "distillation_column");
    story(helper, PharmaMachineBlocks.COATING_DRUM.getId(), "coating_drum");
    story(helper, PharmaMachineBlocks.PACKAGING_MACHINE.getId(), "packaging_machine");
    story(helper, PharmaMachineBlocks.ANALYZER.getId(), "analyzer");
    story(helper, PharmaMachineBlocks.RESEARCH_BENCH.getId(), "research_bench");
  }

  private static void story(PonderSceneRegistrationHelper<ResourceLocation> helper,
                            ResourceLocation block, String scene) {
    // The lambda captures the scene name, so the scene is built from it only when Ponder runs the
    // storyboard.
    helper.addStoryBoard(block, CreateBigPharma.asResource(scene),
        (s, u) -> PharmaScenes.build(scene, s, u));
  }

  @Override
  public void registerTags(PonderTagRegistrationHelper<ResourceLocation> helper) {
    // This adapter over the same helper keys each block by its item's registry id. That lets the
    // adds below pass block objects directly.
    PonderTagRegistrationHelper<ItemLike> itemHelper = helper.withKeyFunction(itemLike -> BuiltInRegistries.ITEM.getKey(itemLike.asItem()));
    // The tag is registered and indexed first; the members are attached to it afterwards under the
    // same id.
    helper.registerTag(PHARMA_TAG)
        .addToIndex()
        .title(PharmaPonderText.TAG_TITLE)
        .description(PharmaPonderText.TAG_DESCRIPTION)
        .icon(CreateBigPharma.asResource("item/pill_base"))
        .register();

    // Twelve members: the eleven machines that have scenes, plus the IV stand, which has no
    // storyboard here.
    itemHelper.addToTag(PHARMA_TAG)
        .add(PharmaMachineBlocks.EXTRACTOR.get())
        .add(PharmaMachineBlocks.FERMENTATION_VAT.get())
        .add(PharmaMachineBlocks.CRYSTALLIZER.get())
        .add(PharmaMachineBlocks.CENTRIFUGE.get())
        .add(PharmaMachineBlocks.DISTILLATION_COLUMN.get())
        .add(PharmaMachineBlocks.PILL_PRESS.get())
        .add(PharmaMachineBlocks.COATING_DRUM.get())
        .add(PharmaMachineBlocks.PACKAGING_MACHINE.get())
        .add(PharmaMachineBlocks.ANALYZER.get())
        .add(PharmaMachineBlocks.SYNTHESIS_CHAMBER.get())
        .add(PharmaMachineBlocks.RESEARCH_BENCH.get())
        .add(PharmaBlocks.IV_STAND.get());
  }
}
