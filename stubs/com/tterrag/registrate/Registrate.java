// Stand-in for Registrate: only what Create: Big Pharma calls. Not the real class.
package com.tterrag.registrate;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Supplier;

import com.tterrag.registrate.builders.BlockBuilder;
import com.tterrag.registrate.builders.FluidBuilder;
import com.tterrag.registrate.builders.ItemBuilder;
import com.tterrag.registrate.providers.RegistrateRecipeProvider;
import com.tterrag.registrate.util.nullness.NonNullFunction;

import net.minecraft.core.Registry;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.fluids.BaseFlowingFluid;
import net.neoforged.neoforge.registries.RegisterEvent;

/**
 * Builders queue entries; they are created and registered when the loader fires each registry's RegisterEvent
 * on the mod bus. Lang entries go straight into Language; recipe generators run for ModLoader.recipes().
 */
public class Registrate {
    private static final List<Registrate> ALL = new ArrayList<>();

    private record Pending<R>(ResourceKey<R> key, Supplier<? extends R> factory) {}
    private record TabEntry(ResourceKey<CreativeModeTab> tab, Supplier<? extends ItemLike> item) {}

    private final String modid;
    private ResourceKey<CreativeModeTab> defaultTab;
    private final List<Pending<?>> pending = new ArrayList<>();
    private final List<TabEntry> tabEntries = new ArrayList<>();
    private final List<Consumer<RegistrateRecipeProvider>> recipeGenerators = new ArrayList<>();

    protected Registrate(String modid) { this.modid = modid; }

    public static synchronized Registrate create(String modid) {
        Registrate r = new Registrate(modid);
        ALL.add(r);
        ModLoader.modBus().addListener(RegisterEvent.class, r::onRegister);
        return r;
    }

    public String getModid() { return modid; }

    public Registrate defaultCreativeTab(ResourceKey<CreativeModeTab> tab) {
        defaultTab = tab;
        return this;
    }

    public MutableComponent addRawLang(String key, String value) {
        // The entry goes straight into the runtime Language, unlike Registrate, which only adds it
        // to the generated lang file.
        Language.getInstance().put(key, value);
        return Component.translatable(key);
    }

    public <T extends Item> ItemBuilder<T, Registrate> item(String name, NonNullFunction<Item.Properties, T> factory) {
        return new ItemBuilder<>(this, this, name, factory, false);
    }

    public <T extends Block> BlockBuilder<T, Registrate> block(String name, NonNullFunction<BlockBehaviour.Properties, T> factory) {
        return new BlockBuilder<>(this, this, name, factory);
    }

    /**
     * Both textures are ignored here; Registrate uses them to render the fluid.
     */
    public FluidBuilder<BaseFlowingFluid.Flowing, Registrate> fluid(String name, ResourceLocation stillTexture, ResourceLocation flowingTexture) {
        return new FluidBuilder<>(this, this, name, BaseFlowingFluid.Flowing::new);
    }

    // ---- internal, used by the builders and the loader ----

    public ResourceLocation id(String name) { return ResourceLocation.fromNamespaceAndPath(modid, name); }

    /** Queues an entry for the registry's RegisterEvent; returns its key. */
    public <R> ResourceKey<R> enqueue(ResourceKey<? extends Registry<R>> registry, String name, Supplier<? extends R> factory) {
        ResourceKey<R> key = ResourceKey.create(registry, id(name));
        pending.add(new Pending<>(key, factory));
        return key;
    }

    /** Puts the item into the current default creative tab, if any. */
    public void addToDefaultTab(Supplier<? extends ItemLike> item) {
        if (defaultTab != null) tabEntries.add(new TabEntry(defaultTab, item));
    }

    public void addRecipeGenerator(Consumer<RegistrateRecipeProvider> generator) { recipeGenerators.add(generator); }

    @SuppressWarnings("unchecked")
    private <R> void register(RegisterEvent event, Pending<R> p) {
        if (p.key().isFor(event.getRegistryKey())) event.<R>getRegistry().register(p.key(), p.factory().get());
    }

    private void onRegister(RegisterEvent event) {
        for (Pending<?> p : List.copyOf(pending)) register(event, p);
    }

    /** Items whose default creative tab is this one, in registration order. */
    public static synchronized List<ItemStack> creativeTabItems(ResourceKey<CreativeModeTab> tab) {
        List<ItemStack> out = new ArrayList<>();
        for (Registrate r : ALL)
            for (TabEntry e : r.tabEntries) if (e.tab() == tab) out.add(new ItemStack(e.item().get()));
        return out;
    }

    /** Runs every recipe generator (the builders' .recipe(...) callbacks) into the provider. */
    public static synchronized void generateRecipes(RegistrateRecipeProvider provider) {
        for (Registrate r : ALL) r.recipeGenerators.forEach(g -> g.accept(provider));
    }
}
