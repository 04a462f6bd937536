package com.belbetra.createbigpharma.pharma;

import com.belbetra.createbigpharma.registry.PharmaArmorMaterials;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;

/**
 * Queries for the wearable lab set. Each lab armor piece lowers the chance
 * of side effects.
 */
public final class LabPpe {
    private LabPpe() {
    }

    private static final EquipmentSlot[] ARMOR_SLOTS = {
            EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET};

    // Side-effect chance scales by 0.9 per lab armor piece; the goggles
    // (head slot) scale it by 0.8 instead.
    private static final float GOGGLES_FACTOR = 0.8f;
    private static final float PIECE_FACTOR = 0.9f;
    public static final float FULL_SET_CRASH_FACTOR = 0.75f;

    private static boolean isLabPiece(ItemStack stack) {
        // Matches on the armor material, so any armor item made of the lab material counts,
        // whatever its item.
        return stack.getItem() instanceof ArmorItem armor && armor.getMaterial().value() == PharmaArmorMaterials.LAB.value();
    }

    /** Multiplier on side-effect TRIGGER CHANCE (smaller = safer). 1.0 naked, about 0.6 in the full set. */
    public static float sideEffectMultiplier(LivingEntity entity) {
        // Factors multiply: the goggles alone give 0.8, and the full set gives 0.8 × 0.9³ ≈ 0.583.
        float multiplier = 1f;
        for (EquipmentSlot slot : ARMOR_SLOTS) {
            if (isLabPiece(entity.getItemBySlot(slot))) {
                multiplier *= slot == EquipmentSlot.HEAD ? GOGGLES_FACTOR : PIECE_FACTOR;
            }
        }
        return multiplier;
    }

    public static boolean wearingGloves(LivingEntity entity) {
        // The gloves are the lab set's leggings-slot piece.
        return isLabPiece(entity.getItemBySlot(EquipmentSlot.LEGS));
    }

    /** Whether all four armor slots hold lab pieces. */
    public static boolean wearingFullSet(LivingEntity entity) {
        // An empty slot is not an ArmorItem, so it ends the check with false.
        for (EquipmentSlot slot : ARMOR_SLOTS) {
            if (!isLabPiece(entity.getItemBySlot(slot))) {
                return false;
            }
        }
        return true;
    }
}
