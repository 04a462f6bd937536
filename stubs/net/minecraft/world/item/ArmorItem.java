// Stand-in for Minecraft's ArmorItem: only what Create: Big Pharma calls. Not the real class.
package net.minecraft.world.item;

import net.minecraft.core.Holder;

public class ArmorItem extends Item {
    private final Holder<ArmorMaterial> material;
    private final Type type;

    /**
     * No armour attributes come from the material here, unlike Minecraft's ArmorItem.
     */
    public ArmorItem(Holder<ArmorMaterial> material, Type type, Properties properties) {
        super(properties);
        this.material = material;
        this.type = type;
    }

    public Holder<ArmorMaterial> getMaterial() { return material; }

    public enum Type {
        HELMET(11), CHESTPLATE(16), LEGGINGS(15), BOOTS(13), BODY(16);

        private final int durabilityFactor;

        Type(int durabilityFactor) { this.durabilityFactor = durabilityFactor; }

        public int getDurability(int multiplier) { return durabilityFactor * multiplier; }
    }
}
