// Stand-in for Registrate's BlockBuilder: only what Create: Big Pharma calls. Not the real class.
package com.tterrag.registrate.builders;

import com.tterrag.registrate.Registrate;
import com.tterrag.registrate.providers.DataGenContext;
import com.tterrag.registrate.providers.RegistrateBlockstateProvider;
import com.tterrag.registrate.providers.RegistrateLangProvider;
import com.tterrag.registrate.providers.RegistrateRecipeProvider;
import com.tterrag.registrate.providers.loot.RegistrateBlockLootTables;
import com.tterrag.registrate.util.entry.BlockEntry;
import com.tterrag.registrate.util.nullness.NonNullBiConsumer;
import com.tterrag.registrate.util.nullness.NonNullFunction;
import com.tterrag.registrate.util.nullness.NonNullSupplier;
import com.tterrag.registrate.util.nullness.NonNullUnaryOperator;

import net.minecraft.core.registries.Registries;
import net.minecraft.locale.Language;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

/** Builds a block and optionally its item. Block tags, blockstates and loot are datagen only: accepted and ignored. */
public class BlockBuilder<T extends Block, P> {
    private final Registrate owner;
    private final P parent;
    private final String name;
    private final NonNullFunction<BlockBehaviour.Properties, T> factory;
    private final BlockEntry<T> entry;
    private NonNullSupplier<BlockBehaviour.Properties> initial = BlockBehaviour.Properties::of;
    private NonNullUnaryOperator<BlockBehaviour.Properties> properties = p -> p;
    private NonNullBiConsumer<DataGenContext<Block, T>, RegistrateRecipeProvider> recipe;
    private ItemBuilder<BlockItem, BlockBuilder<T, P>> item;

    public BlockBuilder(Registrate owner, P parent, String name, NonNullFunction<BlockBehaviour.Properties, T> factory) {
        this.owner = owner;
        this.parent = parent;
        this.name = name;
        this.factory = factory;
        this.entry = new BlockEntry<>(ResourceKey.create(Registries.BLOCK, owner.id(name)));
    }

    /** Starts from a full copy of another block's properties. */
    public BlockBuilder<T, P> initialProperties(NonNullSupplier<? extends Block> block) {
        initial = () -> BlockBehaviour.Properties.ofFullCopy(block.get());
        return this;
    }

    public BlockBuilder<T, P> properties(NonNullUnaryOperator<BlockBehaviour.Properties> op) {
        NonNullUnaryOperator<BlockBehaviour.Properties> before = properties;
        properties = p -> op.apply(before.apply(p));
        return this;
    }

    @SafeVarargs
    public final BlockBuilder<T, P> tag(TagKey<Block>... tagKeys) { return this; }

    public BlockBuilder<T, P> blockstate(NonNullBiConsumer<DataGenContext<Block, T>, RegistrateBlockstateProvider> cons) { return this; }

    public BlockBuilder<T, P> loot(NonNullBiConsumer<RegistrateBlockLootTables, T> cons) { return this; }

    public BlockBuilder<T, P> recipe(NonNullBiConsumer<DataGenContext<Block, T>, RegistrateRecipeProvider> cons) { recipe = cons; return this; }

    public ItemBuilder<BlockItem, BlockBuilder<T, P>> item() {
        if (item == null) item = new ItemBuilder<>(owner, this, name, p -> new BlockItem(entry.get(), p), true);
        return item;
    }

    public BlockBuilder<T, P> simpleItem() { return item().build(); }

    /**
     * Only returns the parent here, unlike Registrate, whose build() also registers the entry, so
     * register() must be called for the block to be queued.
     */
    public P build() { return parent; }

    public BlockEntry<T> register() {
        owner.enqueue(Registries.BLOCK, name, () -> factory.apply(properties.apply(initial.get())));
        // The English name goes straight into Language at registration rather than through lang
        // datagen as in Registrate.
        Language.getInstance().put("block." + owner.getModid() + "." + name, RegistrateLangProvider.toEnglishName(name));
        // The recipe callback runs when Registrate.generateRecipes is called, not during datagen.
        if (recipe != null) owner.addRecipeGenerator(prov -> recipe.accept(new DataGenContext<>(entry, entry.getId()), prov));
        if (item != null) item.register();
        return entry;
    }
}
