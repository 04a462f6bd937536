// Stand-in for Minecraft's ShapelessRecipe: only what Create: Big Pharma calls. Not the real class.
package net.minecraft.world.item.crafting;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.HolderLookup;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** Vanilla shapeless crafting: every ingredient matched by a distinct non-empty grid stack, nothing else in the grid. */
public class ShapelessRecipe implements CraftingRecipe {
    private final String group;
    private final String category;
    private final ItemStack result;
    private final List<Ingredient> ingredients;

    public ShapelessRecipe(String group, String category, ItemStack result, List<Ingredient> ingredients) {
        // Empty or over-nine ingredient lists make this constructor throw; in Minecraft the
        // constructor takes any list and the codec rejects such lists with an error result
        // instead.
        if (ingredients.isEmpty()) throw new IllegalArgumentException("No ingredients for shapeless recipe");
        if (ingredients.size() > 9) throw new IllegalArgumentException("Too many ingredients for shapeless recipe");
        this.group = group;
        this.category = category;
        this.result = result;
        this.ingredients = List.copyOf(ingredients);
    }

    @Override
    public boolean matches(CraftingInput input, Level level) {
        List<ItemStack> stacks = new ArrayList<>();
        for (ItemStack s : input.items()) if (!s.isEmpty()) stacks.add(s);
        return stacks.size() == ingredients.size() && assign(stacks, 0, new boolean[stacks.size()]);
    }

    private boolean assign(List<ItemStack> stacks, int i, boolean[] used) {
        if (i == ingredients.size()) return true;
        for (int j = 0; j < stacks.size(); j++) {
            if (used[j] || !ingredients.get(i).test(stacks.get(j))) continue;
            used[j] = true;
            if (assign(stacks, i + 1, used)) return true;
            used[j] = false;
        }
        return false;
    }

    @Override
    public ItemStack assemble(CraftingInput input, HolderLookup.Provider registries) { return result.copy(); }

    @Override
    public boolean canCraftInDimensions(int w, int h) { return w * h >= ingredients.size(); }

    @Override
    public ItemStack getResultItem(HolderLookup.Provider registries) { return result; }

    @Override
    public RecipeSerializer<?> getSerializer() { return RecipeSerializer.SHAPELESS_RECIPE; }

    public static class Serializer implements RecipeSerializer<ShapelessRecipe> {
        public static final MapCodec<ShapelessRecipe> CODEC = RecordCodecBuilder.mapCodec(inst -> inst.group(
                Codec.STRING.optionalFieldOf("group", "").forGetter(r -> r.group),
                Codec.STRING.optionalFieldOf("category", "misc").forGetter(r -> r.category),
                ItemStack.CODEC.fieldOf("result").forGetter(r -> r.result),
                Ingredient.CODEC_NONEMPTY.listOf().fieldOf("ingredients").forGetter(r -> r.ingredients)
        ).apply(inst, ShapelessRecipe::new));

        /**
         * The stub writes the whole recipe as one JSON string built by the map codec and parses it
         * back, unlike Minecraft's stream codec, which writes the fields directly.
         */
        public static final StreamCodec<RegistryFriendlyByteBuf, ShapelessRecipe> STREAM_CODEC = StreamCodec.of(
                (buf, r) -> ByteBufCodecs.STRING_UTF8.encode(buf, CODEC.codec().encodeStart(com.mojang.serialization.JsonOps.INSTANCE, r).getOrThrow().toString()),
                buf -> CODEC.codec().parse(com.mojang.serialization.JsonOps.INSTANCE,
                        com.google.gson.JsonParser.parseString(ByteBufCodecs.STRING_UTF8.decode(buf))).getOrThrow());

        @Override
        public MapCodec<ShapelessRecipe> codec() { return CODEC; }

        @Override
        public StreamCodec<RegistryFriendlyByteBuf, ShapelessRecipe> streamCodec() { return STREAM_CODEC; }
    }
}
