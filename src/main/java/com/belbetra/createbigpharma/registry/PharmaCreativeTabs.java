/*
 * Builds the mod's one creative tab, whose contents come from the compound registry instead of a
 * fixed item list. When the tab is filled, each compound holder yields a pill, a syringe and a
 * syrup stack made by PharmaConsumables. The tab therefore shows three entries per compound, in
 * the order the registry lists them. The title's language entry is added in the static initializer
 * when the class first loads.
 */
package com.belbetra.createbigpharma.registry;

import com.belbetra.createbigpharma.CreateBigPharma;
import com.belbetra.createbigpharma.content.consumable.PharmaConsumables;
import com.belbetra.createbigpharma.pharma.Compound;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

public class PharmaCreativeTabs {

    private static final DeferredRegister<CreativeModeTab> TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "createbigpharma");

    public static final ResourceKey<CreativeModeTab> BASE_KEY = ResourceKey.create(
            Registries.CREATIVE_MODE_TAB, CreateBigPharma.asResource("base"));

    public static final Supplier<CreativeModeTab> BASE = TABS.register("base", () -> CreativeModeTab.builder()
            .title(Component.translatable("itemGroup.createbigpharma.base"))
            .icon(() -> PharmaItems.GLASS_VIAL.asStack())
            .displayItems((params, output) -> params.holders().lookup(PharmaRegistries.COMPOUND).ifPresent(lookup ->
                    lookup.listElements().forEach(holder -> {
                        ResourceLocation id = holder.key().location();
                        Compound def = holder.value();
                        output.accept(PharmaConsumables.pill(id, def));
                        output.accept(PharmaConsumables.syringe(id, def));
                        output.accept(PharmaConsumables.syrup(id, def));
                    })))
            .build());

    public static void register(IEventBus modEventBus) {
        TABS.register(modEventBus);
    }

    static {
        CreateBigPharma.registrate().addRawLang("itemGroup.createbigpharma.base", "Create: Big Pharma");
    }
}
