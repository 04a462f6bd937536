/*
 * Declares six item data components on one NeoForge deferred register under the createbigpharma
 * namespace: a compound id, its color and name, two boolean flags and a dose count. Each component
 * is persistent, so it is saved with the item stack, and network-synchronized, so clients receive
 * it. The suppliers hold a value only after register has attached the deferred register to the mod
 * event bus during mod construction.
 */
package com.belbetra.createbigpharma.registry;

import com.mojang.serialization.Codec;

import java.util.function.Supplier;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

public class PharmaComponents {

    private static final DeferredRegister.DataComponents COMPONENTS =
            DeferredRegister.createDataComponents("createbigpharma");

    public static final Supplier<DataComponentType<ResourceLocation>> COMPOUND = COMPONENTS.registerComponentType(
            "compound", b -> b.persistent(ResourceLocation.CODEC).networkSynchronized(ResourceLocation.STREAM_CODEC));

    public static final Supplier<DataComponentType<Integer>> COMPOUND_COLOR = COMPONENTS.registerComponentType(
            "compound_color", b -> b.persistent(Codec.INT).networkSynchronized(ByteBufCodecs.VAR_INT));

    public static final Supplier<DataComponentType<String>> COMPOUND_NAME = COMPONENTS.registerComponentType(
            "compound_name", b -> b.persistent(Codec.STRING).networkSynchronized(ByteBufCodecs.STRING_UTF8));

    public static final Supplier<DataComponentType<Boolean>> COATED = COMPONENTS.registerComponentType(
            "coated", b -> b.persistent(Codec.BOOL).networkSynchronized(ByteBufCodecs.BOOL));

    public static final Supplier<DataComponentType<Boolean>> EXTENDED_RELEASE = COMPONENTS.registerComponentType(
            "extended_release", b -> b.persistent(Codec.BOOL).networkSynchronized(ByteBufCodecs.BOOL));

    /**
     * Both codecs accept any int, so this class places no range on the dose count and allows zero
     * or negative values.
     */
    public static final Supplier<DataComponentType<Integer>> DOSES = COMPONENTS.registerComponentType(
            "doses", b -> b.persistent(Codec.INT).networkSynchronized(ByteBufCodecs.VAR_INT));

    public static void register(IEventBus modEventBus) {
        COMPONENTS.register(modEventBus);
    }
}
