/*
 * Registers the "lab" armor material under the createbigpharma namespace. It is a light set with
 * the leather equip sound, is repaired with white wool, and has a single texture layer found
 * through CreateBigPharma.asResource("lab"). LAB can be used as a Holder once register has run on
 * the mod event bus.
 */
package com.belbetra.createbigpharma.registry;

import com.belbetra.createbigpharma.CreateBigPharma;

import java.util.EnumMap;
import java.util.List;

import net.minecraft.Util;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

public class PharmaArmorMaterials {

    private static final DeferredRegister<ArmorMaterial> ARMOR_MATERIALS = DeferredRegister.create(
            Registries.ARMOR_MATERIAL, "createbigpharma");

    /**
     * After the defense map come enchantability 12, the equip sound, the repair ingredient and the
     * texture layers, then toughness and knockback resistance, which are both zero.
     */
    public static final Holder<ArmorMaterial> LAB = ARMOR_MATERIALS.register("lab", () -> new ArmorMaterial(
            Util.make(new EnumMap<>(ArmorItem.Type.class), map -> {
                // Defense per piece: a full player set of boots, leggings, chestplate and helmet
                // totals 1 + 2 + 3 + 1 = 7, while BODY covers animal body armor.
                map.put(ArmorItem.Type.BOOTS, 1);
                map.put(ArmorItem.Type.LEGGINGS, 2);
                map.put(ArmorItem.Type.CHESTPLATE, 3);
                map.put(ArmorItem.Type.HELMET, 1);
                map.put(ArmorItem.Type.BODY, 3);
            }), 12,
            SoundEvents.ARMOR_EQUIP_LEATHER, () -> Ingredient.of(Items.WHITE_WOOL),
            List.of(new ArmorMaterial.Layer(CreateBigPharma.asResource("lab"))), 0f, 0.0f));

    public static void register(IEventBus modEventBus) {
        ARMOR_MATERIALS.register(modEventBus);
    }
}
