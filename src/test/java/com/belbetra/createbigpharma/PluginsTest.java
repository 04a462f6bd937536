/*
 * Boots a client-side loader and checks the JEI and Ponder integrations. The JEI test compares the
 * single processing category's recipes, info pages, catalysts and Synthesis Chamber slot layout
 * against the loaded recipes and registries. The Ponder test checks the storyboards, the
 * pharmaceuticals tag and the text of the pill press scene.
 */
package com.belbetra.createbigpharma;

import static java.util.stream.Collectors.toSet;
import static org.junit.jupiter.api.Assertions.*;
import static com.belbetra.createbigpharma.LoaderTest.id;
import static mezz.jei.api.recipe.RecipeIngredientRole.*;
import static net.createmod.ponder.api.PonderPalette.*;
import static net.minecraft.core.registries.BuiltInRegistries.*;

import com.belbetra.createbigpharma.compat.jei.PharmaJeiPlugin;
import com.belbetra.createbigpharma.content.PharmaPonderText;
import com.belbetra.createbigpharma.content.machine.PharmaMachine;
import com.belbetra.createbigpharma.content.machine.PharmaProcessingRecipe;
import java.util.*;
import java.util.stream.Stream;
import mezz.jei.api.runtime.JeiRuntime;
import net.createmod.ponder.foundation.PonderIndex;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.fluids.FluidStack;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class PluginsTest {
    /**
     * Holds the ten machine ids separated by spaces; ids turns such a string into a set, so
     * comparisons ignore order.
     */
    static final String MACHINES = "extractor fermentation_vat crystallizer centrifuge distillation_column pill_press coating_drum packaging_machine analyzer synthesis_chamber";

    @BeforeAll
    static void client() {
        ModLoader.boot(Dist.CLIENT);
        // Client setup is posted only when no Ponder plugin is registered yet, so a loader already
        // set up isn't set up twice.
        if (PonderIndex.plugins().isEmpty()) ModLoader.modBus().post(new FMLClientSetupEvent());
        Minecraft.getInstance().level = new ClientLevel();
    }

    static Set<?> ids(String s) { return Stream.of(s.split(" ")).map(LoaderTest::id).collect(toSet()); }

    /**
     * Assumes an ItemStack; any other ingredient type throws ClassCastException.
     */
    static Object key(Object o) { return ITEM.getKey(((ItemStack) o).getItem()); }

    @Test
    void jeiCategoryRecipesInfoCatalystsAndLayout() {
        var jei = JeiRuntime.load();
        var type = PharmaJeiPlugin.PROCESSING;
        assertEquals(Set.of(type), jei.categories().keySet());
        var all = ModLoader.recipes().stream().map(h -> h.value()).filter(r -> r instanceof PharmaProcessingRecipe).collect(toSet());
        // The floor of 40 makes an empty or mostly unloaded recipe set fail here, rather than
        // match an equally empty JEI list on the next line.
        assertTrue(all.size() > 40);
        assertEquals(all, new HashSet<>(jei.recipes(type)));
        assertEquals(ids("compound_powder pill iv_bag blister_pack failed_sludge salicylate_core research_bench iv_stand " + MACHINES),
                jei.infoPages().stream().map(p -> key(p.ingredient())).collect(toSet()));
        // Eighteen pages over eighteen distinct ids means exactly one page per item: eight items
        // plus the ten machines.
        assertEquals(18, jei.infoPages().size());
        jei.infoPages().forEach(p -> assertFalse(p.lines().get(0).getString().isEmpty()));
        assertEquals(ids(MACHINES), jei.catalysts(type).stream().map(PluginsTest::key).collect(toSet()));
        var r = jei.recipes(type).stream().filter(x -> x.machine() == PharmaMachine.SYNTHESIS_CHAMBER).findFirst().orElseThrow();
        var layout = jei.layout(type, r);
        var in = layout.slots(INPUT);
        // A synthesis recipe shows four inputs: its first three item ingredients in order, then
        // solvent in the fourth slot.
        assertEquals(4, in.size());
        for (int i = 0; i < 3; i++) assertEquals(key(r.itemIngredients().get(i).getItems()[0]), key(in.get(i).ingredients().get(0)));
        assertEquals(id("solvent"), FLUID.getKey(((FluidStack) in.get(3).ingredients().get(0)).getFluid()));
        assertEquals(id("compound_powder"), key(layout.slots(OUTPUT).get(0).ingredients().get(0)));
    }

    @Test
    void ponderStoryboardsTagAndPillPressText() {
        assertEquals(ids(MACHINES + " research_bench"), PonderIndex.storyBoards().stream().map(b -> b.component()).collect(toSet()));
        var tag = PonderIndex.tags().get(id("pharmaceuticals"));
        assertTrue(tag.registered);
        assertEquals(ids(MACHINES + " research_bench iv_stand"), new HashSet<>(tag.components()));
        var texts = PonderIndex.storyBoardsFor(id("pill_press")).get(0).build().getTexts();
        var first = texts.get(0);
        // The first text is the rotation note in red, as a keyframe pointing at (0.5, 1.5, 2.5).
        // The rest must be the pill_press scene lines in order, coloured white, green and white.
        assertEquals(List.of(PharmaPonderText.ROTATION, RED, new Vec3(0.5, 1.5, 2.5), true),
                List.of(first.getText(), first.getColour(), first.getPointAt(), first.isKeyFrame()));
        assertEquals(PharmaPonderText.SCENES.get("pill_press").lines().stream().map(l -> l.text()).toList(),
                texts.stream().skip(1).map(t -> t.getText()).toList());
        assertEquals(List.of(WHITE, GREEN, WHITE),
                texts.stream().skip(1).map(t -> t.getColour()).toList());
    }
}
