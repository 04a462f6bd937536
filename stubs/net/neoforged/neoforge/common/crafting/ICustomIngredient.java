// Stand-in for NeoForge's ICustomIngredient: only what Create: Big Pharma calls. Not the real class.
package net.neoforged.neoforge.common.crafting;

import com.google.gson.JsonElement;
import java.util.stream.Stream;
import net.minecraft.world.item.ItemStack;

/** An ingredient with its own matching rule (wrapped by Ingredient.fromCustom). */
public interface ICustomIngredient {
    boolean test(ItemStack stack);

    Stream<ItemStack> getItems();

    /** Internal: the JSON form, including its "type". */
    JsonElement toJson();
}
