/*
 * Connects the mod's processing recipes to JEI. One recipe type, PROCESSING, ties together the
 * category from PharmaProcessingCategory, the recipes pulled from the client level's recipe
 * manager, and the machine items registered as catalysts for it. The same recipe pass also
 * attaches PharmaGuide text as info panels to items and machines.
 */
package com.belbetra.createbigpharma.compat.jei;

import com.belbetra.createbigpharma.CreateBigPharma;
import com.belbetra.createbigpharma.content.PharmaGuide;
import com.belbetra.createbigpharma.content.machine.PharmaProcessingRecipe;
import com.belbetra.createbigpharma.registry.PharmaBlocks;
import com.belbetra.createbigpharma.registry.PharmaItems;
import com.belbetra.createbigpharma.registry.PharmaMachineBlocks;
import com.belbetra.createbigpharma.registry.PharmaRecipes;
import com.tterrag.registrate.util.entry.ItemProviderEntry;

import java.util.List;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.RecipeHolder;

@JeiPlugin
public class PharmaJeiPlugin implements IModPlugin {

    /**
     * Shared with PharmaProcessingCategory.getRecipeType, so recipes and catalysts added under
     * this type show in that category.
     */
    public static final RecipeType<PharmaProcessingRecipe> PROCESSING =
            RecipeType.create("createbigpharma", "processing", PharmaProcessingRecipe.class);

    @Override
    public ResourceLocation getPluginUid() {
        return CreateBigPharma.asResource("jei");
    }

    @Override
    public void registerCategories(IRecipeCategoryRegistration registration) {
        registration.addRecipeCategories(new PharmaProcessingCategory(registration.getJeiHelpers().getGuiHelper()));
    }

    @Override
    public void registerRecipes(IRecipeRegistration registration) {
        // Recipes are read from the client's synced recipe manager. With no level loaded, the
        // method returns before registering recipes and before the guide pages, so both are
        // skipped.
        ClientLevel level = Minecraft.getInstance().level;
        if (level == null) return;
        // getAllRecipesFor returns RecipeHolder wrappers. Only the recipe values are kept, so the
        // recipe ids are not passed to JEI.
        List<PharmaProcessingRecipe> recipes = level.getRecipeManager()
                .getAllRecipesFor(PharmaRecipes.PROCESSING_TYPE.get())
                .stream()
                .map(RecipeHolder::value)
                .toList();
        registration.addRecipes(PROCESSING, recipes);

        registerGuides(registration);
    }

    /** Attaches {@link PharmaGuide} pages to items and machines as JEI info panels. */
    private static void registerGuides(IRecipeRegistration registration) {
        addGuide(registration, "compound_powder", PharmaItems.COMPOUND_POWDER);
        addGuide(registration, "pill", PharmaItems.PILL);
        addGuide(registration, "iv_bag", PharmaItems.IV_BAG);
        addGuide(registration, "blister_pack", PharmaItems.BLISTER_PACK);
        addGuide(registration, "failed_sludge", PharmaItems.FAILED_SLUDGE);
        // FRAGMENTS is keyed by name, and only the salicylate_core variant gets the shared
        // fragments guide page.
        addGuide(registration, "compound_fragments", PharmaItems.FRAGMENTS.get("salicylate_core"));

        addGuide(registration, "extractor", PharmaMachineBlocks.EXTRACTOR);
        addGuide(registration, "fermentation_vat", PharmaMachineBlocks.FERMENTATION_VAT);
        addGuide(registration, "crystallizer", PharmaMachineBlocks.CRYSTALLIZER);
        addGuide(registration, "centrifuge", PharmaMachineBlocks.CENTRIFUGE);
        addGuide(registration, "distillation_column", PharmaMachineBlocks.DISTILLATION_COLUMN);
        addGuide(registration, "pill_press", PharmaMachineBlocks.PILL_PRESS);
        addGuide(registration, "coating_drum", PharmaMachineBlocks.COATING_DRUM);
        addGuide(registration, "packaging_machine", PharmaMachineBlocks.PACKAGING_MACHINE);
        addGuide(registration, "analyzer", PharmaMachineBlocks.ANALYZER);
        addGuide(registration, "synthesis_chamber", PharmaMachineBlocks.SYNTHESIS_CHAMBER);
        addGuide(registration, "research_bench", PharmaMachineBlocks.RESEARCH_BENCH);
        addGuide(registration, "iv_stand", PharmaBlocks.IV_STAND);
    }

    /**
     * The path string selects the text from PharmaGuide.info. The panel is attached to the entry's
     * default item stack.
     */
    private static void addGuide(IRecipeRegistration registration, String path,
                                 ItemProviderEntry<?, ?> entry) {
        registration.addIngredientInfo(entry.asStack(), VanillaTypes.ITEM_STACK, PharmaGuide.info(path));
    }

    @Override
    public void registerRecipeCatalysts(IRecipeCatalystRegistration registration) {
        // Each machine's default item stack is a catalyst for the one PROCESSING category. Ten
        // machines are listed. The research bench and IV stand get guide pages above but are not
        // catalysts.
        registration.addRecipeCatalyst(PharmaMachineBlocks.FERMENTATION_VAT.get().asItem().getDefaultInstance(), PROCESSING);
        registration.addRecipeCatalyst(PharmaMachineBlocks.CRYSTALLIZER.get().asItem().getDefaultInstance(), PROCESSING);
        registration.addRecipeCatalyst(PharmaMachineBlocks.PILL_PRESS.get().asItem().getDefaultInstance(), PROCESSING);
        registration.addRecipeCatalyst(PharmaMachineBlocks.ANALYZER.get().asItem().getDefaultInstance(), PROCESSING);
        registration.addRecipeCatalyst(PharmaMachineBlocks.SYNTHESIS_CHAMBER.get().asItem().getDefaultInstance(), PROCESSING);
        registration.addRecipeCatalyst(PharmaMachineBlocks.EXTRACTOR.get().asItem().getDefaultInstance(), PROCESSING);
        registration.addRecipeCatalyst(PharmaMachineBlocks.DISTILLATION_COLUMN.get().asItem().getDefaultInstance(), PROCESSING);
        registration.addRecipeCatalyst(PharmaMachineBlocks.CENTRIFUGE.get().asItem().getDefaultInstance(), PROCESSING);
        registration.addRecipeCatalyst(PharmaMachineBlocks.COATING_DRUM.get().asItem().getDefaultInstance(), PROCESSING);
        registration.addRecipeCatalyst(PharmaMachineBlocks.PACKAGING_MACHINE.get().asItem().getDefaultInstance(), PROCESSING);
    }
}
