// Stand-in for Minecraft's SoundEvents: only what Create: Big Pharma calls. Not the real class.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    public static final SoundEvent EMPTY = Registry.register(BuiltInRegistries.SOUND_EVENT,
            ResourceLocation.withDefaultNamespace("intentionally_empty"),
            SoundEvent.createVariableRangeEvent(ResourceLocation.withDefaultNamespace("intentionally_empty")));
    public static final Holder<SoundEvent> ARMOR_EQUIP_LEATHER = Registry.registerForHolder(BuiltInRegistries.SOUND_EVENT,
            ResourceLocation.withDefaultNamespace("item.armor.equip_leather"),
            SoundEvent.createVariableRangeEvent(ResourceLocation.withDefaultNamespace("item.armor.equip_leather")));

    private SoundEvents() {}
}
