// Stand-in for Registrate's FluidBuilder: only what Create: Big Pharma calls. Not the real class.
package com.tterrag.registrate.builders;

import com.tterrag.registrate.Registrate;
import com.tterrag.registrate.providers.RegistrateLangProvider;
import com.tterrag.registrate.util.entry.FluidEntry;
import com.tterrag.registrate.util.nullness.NonNullConsumer;
import com.tterrag.registrate.util.nullness.NonNullFunction;

import net.minecraft.core.registries.Registries;
import net.minecraft.locale.Language;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.material.Fluid;
import net.neoforged.neoforge.fluids.BaseFlowingFluid;
import net.neoforged.neoforge.fluids.FluidType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

/** Registers a FluidType "ns:name", the source fluid "ns:name" and the flowing fluid "ns:flowing_name" (the entry). */
public class FluidBuilder<T extends BaseFlowingFluid, P> {
    private final Registrate owner;
    private final P parent;
    private final String name;
    private final NonNullFunction<BaseFlowingFluid.Properties, T> factory;
    private NonNullConsumer<FluidType.Properties> typeProperties = p -> {};
    private String lang;

    public FluidBuilder(Registrate owner, P parent, String name, NonNullFunction<BaseFlowingFluid.Properties, T> factory) {
        this.owner = owner;
        this.parent = parent;
        this.name = name;
        this.factory = factory;
    }

    public FluidBuilder<T, P> lang(String englishName) { lang = englishName; return this; }

    public FluidBuilder<T, P> properties(NonNullConsumer<FluidType.Properties> cons) {
        NonNullConsumer<FluidType.Properties> before = typeProperties;
        typeProperties = p -> { before.accept(p); cons.accept(p); };
        return this;
    }

    /**
     * Only returns the parent, unlike Registrate, whose build() also registers, so register() must
     * be called to queue the type and both fluids.
     */
    public P build() { return parent; }

    public FluidEntry<T> register() {
        DeferredHolder<FluidType, FluidType> type = DeferredHolder.create(owner.enqueue(NeoForgeRegistries.Keys.FLUID_TYPES, name, () -> {
            FluidType.Properties p = FluidType.Properties.create();
            typeProperties.accept(p);
            return new FluidType(p);
        }));
        DeferredHolder<Fluid, Fluid> source = DeferredHolder.create(ResourceKey.create(Registries.FLUID, owner.id(name)));
        DeferredHolder<Fluid, Fluid> flowing = DeferredHolder.create(ResourceKey.create(Registries.FLUID, owner.id("flowing_" + name)));
        BaseFlowingFluid.Properties props = new BaseFlowingFluid.Properties(type, source, flowing);
        owner.enqueue(Registries.FLUID, name, () -> new BaseFlowingFluid.Source(props));
        ResourceKey<Fluid> key = owner.enqueue(Registries.FLUID, "flowing_" + name, () -> factory.apply(props));
        // Writes the name into Language directly instead of through lang datagen as Registrate
        // does.
        Language.getInstance().put("fluid_type." + owner.getModid() + "." + name, lang != null ? lang : RegistrateLangProvider.toEnglishName(name));
        return new FluidEntry<>(key);
    }
}
