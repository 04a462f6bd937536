/*
 * Client-only wiring on the mod event bus, with one handler per lifecycle event as NeoForge fires
 * it. Client setup adds the Ponder plugin and registers a continuous "fill" item property for the
 * blister pack and inhaler. Other handlers bind the IV stand, kinetic machine and synthesis
 * chamber to their block-entity renderers, and register MachinePartRenderer's extra part models so
 * they get baked. The last handler installs one tint handler for every compound-coloured item. The
 * dose counts read here come from the DOSES data component, so the models follow whatever count
 * each stack carries.
 */
package com.belbetra.createbigpharma.client;

import com.belbetra.createbigpharma.CreateBigPharma;
import com.belbetra.createbigpharma.client.iv.IVStandRenderer;
import com.belbetra.createbigpharma.client.machine.MachinePartRenderer;
import com.belbetra.createbigpharma.client.ponder.PharmaPonderPlugin;
import com.belbetra.createbigpharma.content.consumable.InhalerItem;
import com.belbetra.createbigpharma.content.consumable.PharmaConsumables;
import com.belbetra.createbigpharma.content.machine.KineticMachineBlockEntity;
import com.belbetra.createbigpharma.registry.PharmaBlockEntities;
import com.belbetra.createbigpharma.registry.PharmaComponents;
import com.belbetra.createbigpharma.registry.PharmaItems;

import net.createmod.ponder.foundation.PonderIndex;
import net.minecraft.client.color.item.ItemColor;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.ModelEvent;
import net.neoforged.neoforge.client.event.RegisterColorHandlersEvent;

/** Client-only wiring: properties, Ponder, renderers. Never touched on a dedicated server (annotation scanning skips Dist.CLIENT). */
@EventBusSubscriber(modid = CreateBigPharma.MOD_ID, value = Dist.CLIENT, bus = EventBusSubscriber.Bus.MOD)
public class PharmaClient {

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // The setup event can fire off the main thread, so Ponder and item-property registration
        // are queued to run on it.
        event.enqueueWork(() -> {
            PonderIndex.addPlugin(new PharmaPonderPlugin());
            registerFillProperties();
        });
    }

    /** Continuous model-predicate properties so blisters/inhalers show their remaining doses. */
    private static void registerFillProperties() {
        // Both items share one property id, so their models can key overrides on the same
        // predicate.
        ResourceLocation fillId = CreateBigPharma.asResource("fill");
        ItemProperties.register(PharmaItems.BLISTER_PACK.get(), fillId,
                (stack, level, entity, seed) -> {
                    // A stack without the DOSES component counts as full and gives 1.0. The float
                    // cast avoids integer division, which would turn any partial count into 0;
                    // half of BLISTER_DOSES gives 0.5.
                    int doses = stack.getOrDefault(PharmaComponents.DOSES.get(), KineticMachineBlockEntity.BLISTER_DOSES);
                    return doses / (float) KineticMachineBlockEntity.BLISTER_DOSES;
                });
        ItemProperties.register(PharmaItems.INHALER.get(), fillId,
                (stack, level, entity, seed) -> {
                    // This works the same way, against InhalerItem.CHARGES.
                    int charges = stack.getOrDefault(PharmaComponents.DOSES.get(), InhalerItem.CHARGES);
                    return charges / (float) InhalerItem.CHARGES;
                });
    }

    @SubscribeEvent
    public static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerBlockEntityRenderer(PharmaBlockEntities.IV_STAND.get(), IVStandRenderer::new);
        // The kinetic machine and the synthesis chamber share MachinePartRenderer.
        event.registerBlockEntityRenderer(PharmaBlockEntities.KINETIC_MACHINE.get(), MachinePartRenderer::new);
        event.registerBlockEntityRenderer(PharmaBlockEntities.SYNTHESIS_CHAMBER.get(), MachinePartRenderer::new);
    }

    @SubscribeEvent
    public static void onRegisterAdditionalModels(ModelEvent.RegisterAdditional event) {
        // Part models outside any block state are only baked when registered here, so the renderer
        // can fetch them later.
        MachinePartRenderer.partModels().forEach(event::register);
    }

    /** Layer 1 = compound colour for every transmission item; other layers stay untinted. */
    @SubscribeEvent
    public static void onItemColors(RegisterColorHandlersEvent.Item event) {
        // The OR forces full alpha onto the compound colour, so 0x33AA55 becomes 0xFF33AA55. A
        // result of -1 is 0xFFFFFFFF, which is opaque white.
        ItemColor byCompound = (stack, tintIndex) -> tintIndex == 1
                ? 0xFF000000 | PharmaConsumables.colorOf(stack)
                : -1;
        event.register(byCompound,
                PharmaItems.PILL.get(), PharmaItems.SYRINGE.get(), PharmaItems.SYRUP.get(),
                PharmaItems.COMPOUND_POWDER.get(), PharmaItems.BLISTER_PACK.get(),
                PharmaItems.INHALER.get(), PharmaItems.IV_BAG.get(), PharmaItems.PILL_BOTTLE.get(),
                PharmaItems.PATCH.get());
    }
}
