// Stand-in for Minecraft's ArmorMaterials: only what Create: Big Pharma calls. Not the real class.
package net.minecraft.world.item;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.crafting.Ingredient;

/** Vanilla armour materials behind the vanilla armour items the mod names (iron helmet). */
public class ArmorMaterials {
    /**
     * The equip sound is silent here; Minecraft's iron plays the iron equip sound.
     */
    public static final Holder<ArmorMaterial> IRON = register("iron", new ArmorMaterial(
            new EnumMap<>(Map.of(ArmorItem.Type.BOOTS, 2, ArmorItem.Type.LEGGINGS, 5, ArmorItem.Type.CHESTPLATE, 6,
                    ArmorItem.Type.HELMET, 2, ArmorItem.Type.BODY, 5)),
            9, Holder.direct(SoundEvents.EMPTY), () -> Ingredient.of(Items.IRON_INGOT),
            List.of(new ArmorMaterial.Layer(ResourceLocation.withDefaultNamespace("iron"))), 0f, 0f));

    private static Holder<ArmorMaterial> register(String name, ArmorMaterial material) {
        return Registry.registerForHolder(BuiltInRegistries.ARMOR_MATERIAL, ResourceLocation.withDefaultNamespace(name), material);
    }
}
