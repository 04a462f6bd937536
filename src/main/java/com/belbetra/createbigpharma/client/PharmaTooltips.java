/*
 * Adds tooltip lines to this mod's items only. Items listed in FragmentInfo.ALL get role, hint and
 * source lines and nothing more. Other items are mapped by resolveGuidePath to a guide key and get
 * that guide's tooltip plus a hint line. Items with no key are left untouched.
 */
package com.belbetra.createbigpharma.client;

import com.belbetra.createbigpharma.CreateBigPharma;
import com.belbetra.createbigpharma.content.PharmaGuide;
import com.belbetra.createbigpharma.registry.PharmaItems;
import com.belbetra.createbigpharma.research.FragmentInfo;

import net.minecraft.ChatFormatting;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;

/** Tooltip annotations: synthesis-fragment roles, and guide hints on other mod items. */
@EventBusSubscriber(modid = CreateBigPharma.MOD_ID, value = Dist.CLIENT)
public class PharmaTooltips {

    @SubscribeEvent
    public static void onItemTooltip(ItemTooltipEvent event) {
        ResourceLocation id = BuiltInRegistries.ITEM.getKey(event.getItemStack().getItem());
        // Items from any other namespace keep their tooltips unchanged.
        if (!id.getNamespace().equals(CreateBigPharma.MOD_ID)) return;
        String path = id.getPath();

        // Fragments: show their role + where they come from.
        var fragment = FragmentInfo.ALL.get(path);
        if (fragment != null) {
            // Core fragments name their category's family; every other fragment is labelled a
            // modifier group.
            String role = fragment.core() ? "Core scaffold — " + fragment.category() + " family" : "Modifier group";
            event.getToolTip().add(Component.literal(role).withStyle(ChatFormatting.GOLD));
            event.getToolTip().add(Component.literal(fragment.hint()).withStyle(ChatFormatting.GRAY));
            event.getToolTip().add(Component.literal("Extract from: ").withStyle(ChatFormatting.DARK_GRAY)
                    .append(Component.literal(fragment.source()).withStyle(ChatFormatting.AQUA)));
            // Returning here keeps fragments listed in FragmentInfo.ALL from also getting guide
            // lines. Fragments missing from that map fall through to the shared compound_fragments
            // entry.
            return;
        }

        String guidePath = resolveGuidePath(path);
        if (guidePath == null) return;
        // The styling is applied to a copy, leaving the component returned by PharmaGuide
        // unchanged.
        event.getToolTip().add(PharmaGuide.tooltip(guidePath).copy().withStyle(ChatFormatting.GRAY));
        event.getToolTip().add(Component.translatable("createbigpharma.tooltip.see_jei")
                .withStyle(ChatFormatting.DARK_GRAY, ChatFormatting.ITALIC));
    }

    /**
     * Checks in order: an exact guide entry, then the fragment registry, then fixed aliases. For
     * example, "inhaler" with no guide entry of its own shares the pill entry.
     */
    private static String resolveGuidePath(String path) {
        if (PharmaGuide.ENTRIES.containsKey(path)) return path;
        if (PharmaItems.FRAGMENTS.containsKey(path)) return "compound_fragments";
        return switch (path) {
            case "syringe", "syrup", "inhaler" -> "pill";
            default -> null;
        };
    }
}
