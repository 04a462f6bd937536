// Stand-in for Minecraft's ItemProperties: only what Create: Big Pharma calls. Not the real class.
package net.minecraft.client.renderer.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class ItemProperties {
    private static final Map<Item, Map<ResourceLocation, ClampedItemPropertyFunction>> PROPERTIES = new HashMap<>();

    public static ClampedItemPropertyFunction register(Item item, ResourceLocation id, ClampedItemPropertyFunction fn) {
        PROPERTIES.computeIfAbsent(item, i -> new HashMap<>()).put(id, fn);
        return fn;
    }

    /** Internal: the predicate registered for the stack's item under that id, or null. */
    public static ClampedItemPropertyFunction getProperty(ItemStack stack, ResourceLocation id) {
        // Minecraft's generic properties, such as damage, are not looked up here.
        Map<ResourceLocation, ClampedItemPropertyFunction> byId = PROPERTIES.get(stack.getItem());
        return byId == null ? null : byId.get(id);
    }
}
