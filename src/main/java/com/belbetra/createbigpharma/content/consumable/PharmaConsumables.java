/*
 * Builds dose-form stacks by writing a compound id, color and display name from a Compound
 * definition onto a new stack. It also reads the color back, with a white fallback for stacks that
 * have none.
 */
package com.belbetra.createbigpharma.content.consumable;

import com.belbetra.createbigpharma.pharma.Compound;
import com.belbetra.createbigpharma.registry.PharmaComponents;
import com.belbetra.createbigpharma.registry.PharmaItems;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

/**
 * Builds dose-form ItemStacks carrying the compound's data components.
 */
public class PharmaConsumables {

    /**
     * Private constructor; the class offers only static helpers.
     */
    private PharmaConsumables() {}

    public static ItemStack pill(ResourceLocation compound, Compound def) {
        return of(PharmaItems.PILL.get(), compound, def, "Pill");
    }

    public static ItemStack syringe(ResourceLocation compound, Compound def) {
        return of(PharmaItems.SYRINGE.get(), compound, def, "Syringe");
    }

    public static ItemStack syrup(ResourceLocation compound, Compound def) {
        return of(PharmaItems.SYRUP.get(), compound, def, "Syrup");
    }

    /**
     * Sets only the three identity components. DOSES, COATED and EXTENDED_RELEASE stay unset, so
     * such a stack reads as uncoated and not extended release.
     */
    public static ItemStack of(ItemLike item, ResourceLocation compound, Compound def, String suffix) {
        ItemStack stack = new ItemStack(item);
        stack.set(PharmaComponents.COMPOUND.get(), compound);
        stack.set(PharmaComponents.COMPOUND_COLOR.get(), def.color());
        stack.set(PharmaComponents.COMPOUND_NAME.get(), def.displayName());
        return stack;
    }

    public static int colorOf(ItemStack stack) {
        Integer rgb = stack.get(PharmaComponents.COMPOUND_COLOR.get());
        // 0xFFFFFF is plain white, returned when the stack carries no COMPOUND_COLOR.
        return rgb != null ? rgb : 0xFFFFFF;
    }
}
