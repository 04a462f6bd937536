// Stand-in for Minecraft's DataComponents: only what Create: Big Pharma calls. Not the real class.
package net.minecraft.core.component;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.component.WrittenBookContent;

/** Vanilla component types the mod names, registered into BuiltInRegistries.DATA_COMPONENT_TYPE. */
public class DataComponents {
    // Transient here: book pages hold Components, which have no codec in the stand-in.
    public static final DataComponentType<WrittenBookContent> WRITTEN_BOOK_CONTENT =
            register("written_book_content", DataComponentType.<WrittenBookContent>builder().build());

    private static <T> DataComponentType<T> register(String name, DataComponentType<T> type) {
        return Registry.register(BuiltInRegistries.DATA_COMPONENT_TYPE, ResourceLocation.withDefaultNamespace(name), type);
    }
}
