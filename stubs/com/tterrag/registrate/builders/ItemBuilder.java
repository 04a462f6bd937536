// Stand-in for Registrate's ItemBuilder: only what Create: Big Pharma calls. Not the real class.
package com.tterrag.registrate.builders;

import java.util.ArrayList;
import java.util.List;

import com.tterrag.registrate.Registrate;
import com.tterrag.registrate.providers.DataGenContext;
import com.tterrag.registrate.providers.RegistrateItemModelProvider;
import com.tterrag.registrate.providers.RegistrateLangProvider;
import com.tterrag.registrate.providers.RegistrateRecipeProvider;
import com.tterrag.registrate.util.entry.ItemEntry;
import com.tterrag.registrate.util.nullness.NonNullBiConsumer;
import com.tterrag.registrate.util.nullness.NonNullFunction;
import com.tterrag.registrate.util.nullness.NonNullUnaryOperator;

import net.minecraft.core.registries.Registries;
import net.minecraft.locale.Language;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

/** Builds an item (or a block's item, then build() returns to the block builder). */
public class ItemBuilder<T extends Item, P> {
    private final Registrate owner;
    private final P parent;
    private final String name;
    private final NonNullFunction<Item.Properties, T> factory;
    private final boolean blockItem;
    private NonNullUnaryOperator<Item.Properties> properties = p -> p;
    private String lang;
    private final List<TagKey<Item>> tags = new ArrayList<>();
    private NonNullBiConsumer<DataGenContext<Item, T>, RegistrateRecipeProvider> recipe;

    public ItemBuilder(Registrate owner, P parent, String name, NonNullFunction<Item.Properties, T> factory, boolean blockItem) {
        this.owner = owner;
        this.parent = parent;
        this.name = name;
        this.factory = factory;
        this.blockItem = blockItem;
    }

    public ItemBuilder<T, P> properties(NonNullUnaryOperator<Item.Properties> op) {
        NonNullUnaryOperator<Item.Properties> before = properties;
        properties = p -> op.apply(before.apply(p));
        return this;
    }

    public ItemBuilder<T, P> lang(String englishName) { lang = englishName; return this; }

    @SafeVarargs
    public final ItemBuilder<T, P> tag(TagKey<Item>... tagKeys) { tags.addAll(List.of(tagKeys)); return this; }

    /** Model datagen is not run here. */
    public ItemBuilder<T, P> model(NonNullBiConsumer<DataGenContext<Item, T>, RegistrateItemModelProvider> cons) { return this; }

    public ItemBuilder<T, P> recipe(NonNullBiConsumer<DataGenContext<Item, T>, RegistrateRecipeProvider> cons) { recipe = cons; return this; }

    /**
     * Only returns the parent, unlike Registrate, whose build() also registers; a block's item is
     * registered by the block builder's register().
     */
    public P build() { return parent; }

    public ItemEntry<T> register() {
        ResourceKey<Item> key = owner.enqueue(Registries.ITEM, name, () -> {
            T item = factory.apply(properties.apply(new Item.Properties()));
            // Tags are attached when the item is created, not written as tag data by datagen as in
            // Registrate.
            for (TagKey<Item> tag : tags) Items.addToTag(tag.location(), item);
            return item;
        });
        ItemEntry<T> entry = new ItemEntry<>(key);
        // a block's item shows the block's name
        if (!blockItem) Language.getInstance().put("item." + owner.getModid() + "." + name, lang != null ? lang : RegistrateLangProvider.toEnglishName(name));
        owner.addToDefaultTab(entry);
        // The recipe runs when Registrate.generateRecipes is called, not during datagen.
        if (recipe != null) owner.addRecipeGenerator(prov -> recipe.accept(new DataGenContext<>(entry, key.location()), prov));
        return entry;
    }
}
