// Stand-in for Minecraft's CreativeModeTab: only what Create: Big Pharma calls. Not the real class.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;
import com.tterrag.registrate.Registrate;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.level.ItemLike;

/** A creative tab; its item list is built by running displayItems, then adding Registrate's items for this tab. */
public class CreativeModeTab {

    private final Component displayName;
    private final Supplier<ItemStack> iconGenerator;
    private final DisplayItemsGenerator displayItemsGenerator;
    private List<ItemStack> displayItems = List.of();

    CreativeModeTab(Component displayName, Supplier<ItemStack> iconGenerator, DisplayItemsGenerator generator) {
        this.displayName = displayName;
        this.iconGenerator = iconGenerator;
        this.displayItemsGenerator = generator;
    }

    public static Builder builder() { return new Builder(); }

    public Component getDisplayName() { return displayName; }

    public void buildContents(ItemDisplayParameters parameters) {
        ItemDisplayBuilder builder = new ItemDisplayBuilder(this);
        // A tab with no registry key still builds here from its generator alone, where Minecraft's
        // buildContents throws.
        displayItemsGenerator.accept(parameters, builder);
        // like NeoForge's BuildCreativeModeTabContentsEvent, through which Registrate adds its defaultCreativeTab items
        BuiltInRegistries.CREATIVE_MODE_TAB.getResourceKey(this)
                .ifPresent(key -> Registrate.creativeTabItems(key).forEach(builder::accept));
        // The search-tab list is dropped here; Minecraft keeps it as the tab's search contents.
        displayItems = Collections.unmodifiableList(builder.tabContents);
    }

    public Collection<ItemStack> getDisplayItems() { return displayItems; }

    public enum TabVisibility { PARENT_AND_SEARCH_TABS, PARENT_TAB_ONLY, SEARCH_TAB_ONLY }

    public record ItemDisplayParameters(FeatureFlagSet enabledFeatures, boolean hasPermissions, HolderLookup.Provider holders) {
        public boolean needsUpdate(FeatureFlagSet features, boolean permissions, HolderLookup.Provider registries) {
            return !enabledFeatures.equals(features) || hasPermissions != permissions || holders != registries;
        }
    }

    @FunctionalInterface
    public interface DisplayItemsGenerator {
        void accept(ItemDisplayParameters parameters, Output output);
    }

    public interface Output {
        void accept(ItemStack stack, TabVisibility visibility);

        default void accept(ItemStack stack) { accept(stack, TabVisibility.PARENT_AND_SEARCH_TABS); }

        default void accept(ItemLike item) { accept(new ItemStack(item)); }

        default void accept(ItemLike item, TabVisibility visibility) { accept(new ItemStack(item), visibility); }
    }

    static class ItemDisplayBuilder implements Output {
        final List<ItemStack> tabContents = new ArrayList<>();
        final List<ItemStack> searchTabContents = new ArrayList<>();
        private final CreativeModeTab tab;

        ItemDisplayBuilder(CreativeModeTab tab) { this.tab = tab; }

        private static boolean containsStack(List<ItemStack> list, ItemStack stack) {
            for (ItemStack s : list) if (ItemStack.isSameItemSameComponents(s, stack)) return true;
            return false;
        }

        @Override
        public void accept(ItemStack stack, TabVisibility visibility) {
            if (stack.getCount() != 1) throw new IllegalArgumentException("Stack size must be exactly 1");
            if (containsStack(tabContents, stack) && visibility != TabVisibility.SEARCH_TAB_ONLY)
                throw new IllegalArgumentException("Accidentally adding the same item stack twice " + stack.getHoverName().getString()
                        + " to a Creative Mode Tab: " + tab.getDisplayName().getString());
            // Items are added whatever the enabled feature flags, unlike Minecraft, which leaves
            // out items those flags disable.
            switch (visibility) {
                case PARENT_AND_SEARCH_TABS -> { tabContents.add(stack); searchTabContents.add(stack); }
                case PARENT_TAB_ONLY -> tabContents.add(stack);
                case SEARCH_TAB_ONLY -> searchTabContents.add(stack);
            }
        }
    }

    public static class Builder {
        private Component displayName = Component.empty();
        private Supplier<ItemStack> iconGenerator = () -> ItemStack.EMPTY;
        private DisplayItemsGenerator displayItemsGenerator = (params, output) -> {};

        public Builder title(Component title) { this.displayName = title; return this; }

        public Builder icon(Supplier<ItemStack> icon) { this.iconGenerator = icon; return this; }

        public Builder displayItems(DisplayItemsGenerator generator) { this.displayItemsGenerator = generator; return this; }

        public CreativeModeTab build() { return new CreativeModeTab(displayName, iconGenerator, displayItemsGenerator); }
    }
}
