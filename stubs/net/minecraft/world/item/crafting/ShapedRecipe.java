// Stand-in for Minecraft's ShapedRecipe: only what Create: Big Pharma calls. Not the real class.
package net.minecraft.world.item.crafting;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import net.minecraft.core.HolderLookup;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** Vanilla shaped crafting: a pattern of rows whose characters are keys to ingredients (' ' = empty). */
public class ShapedRecipe implements CraftingRecipe {
    private final String group;
    private final String category;
    private final Map<String, Ingredient> key;
    private final List<String> pattern;
    private final ItemStack result;
    private final boolean showNotification;
    private final int width;
    private final int height;
    private final List<Ingredient> grid = new ArrayList<>();

    public ShapedRecipe(String group, String category, Map<String, Ingredient> key, List<String> pattern, ItemStack result,
                        boolean showNotification) {
        this.group = group;
        this.category = category;
        this.key = Map.copyOf(key);
        this.pattern = List.copyOf(pattern);
        this.result = result;
        this.showNotification = showNotification;
        // Rows and columns made only of spaces stay in the pattern and count towards width and
        // height; Minecraft shrinks them off first, so " X " is 3 wide here but 1 wide there.
        if (pattern.isEmpty() || pattern.size() > 3) throw new IllegalArgumentException("Invalid pattern: 1 to 3 rows allowed");
        this.width = pattern.get(0).length();
        this.height = pattern.size();
        Set<String> unused = new HashSet<>(key.keySet());
        for (String row : pattern) {
            if (row.length() != width || width > 3) throw new IllegalArgumentException("Invalid pattern: rows must be 1 to 3 wide and the same width");
            for (char c : row.toCharArray()) {
                if (c == ' ') { grid.add(Ingredient.EMPTY); continue; }
                Ingredient ing = key.get(String.valueOf(c));
                if (ing == null) throw new IllegalArgumentException("Pattern references symbol '" + c + "' but it's not defined in the key");
                unused.remove(String.valueOf(c));
                grid.add(ing);
            }
        }
        if (!unused.isEmpty()) throw new IllegalArgumentException("Key defines symbols that aren't used in pattern: " + unused);
    }

    @Override
    public boolean matches(CraftingInput input, Level level) {
        // The pattern is slid over every offset of the untrimmed grid, and all slots outside it
        // must be empty; Minecraft instead compares the trimmed input with the pattern size
        // directly.
        for (int ox = 0; ox + width <= input.width(); ox++)
            for (int oy = 0; oy + height <= input.height(); oy++)
                if (matchesAt(input, ox, oy, false) || matchesAt(input, ox, oy, true)) return true;
        return false;
    }

    private boolean matchesAt(CraftingInput input, int ox, int oy, boolean mirrored) {
        for (int x = 0; x < input.width(); x++) {
            for (int y = 0; y < input.height(); y++) {
                int px = x - ox, py = y - oy;
                Ingredient want = Ingredient.EMPTY;
                if (px >= 0 && py >= 0 && px < width && py < height)
                    want = grid.get((mirrored ? width - 1 - px : px) + py * width);
                if (!want.test(input.getItem(x, y))) return false;
            }
        }
        return true;
    }

    @Override
    public ItemStack assemble(CraftingInput input, HolderLookup.Provider registries) { return result.copy(); }

    @Override
    public boolean canCraftInDimensions(int w, int h) { return w >= width && h >= height; }

    @Override
    public ItemStack getResultItem(HolderLookup.Provider registries) { return result; }

    @Override
    public RecipeSerializer<?> getSerializer() { return RecipeSerializer.SHAPED_RECIPE; }

    public static class Serializer implements RecipeSerializer<ShapedRecipe> {
        public static final MapCodec<ShapedRecipe> CODEC = RecordCodecBuilder.mapCodec(inst -> inst.group(
                Codec.STRING.optionalFieldOf("group", "").forGetter(r -> r.group),
                Codec.STRING.optionalFieldOf("category", "misc").forGetter(r -> r.category),
                Codec.unboundedMap(Codec.STRING, Ingredient.CODEC_NONEMPTY).fieldOf("key").forGetter(r -> r.key),
                Codec.STRING.listOf().fieldOf("pattern").forGetter(r -> r.pattern),
                ItemStack.CODEC.fieldOf("result").forGetter(r -> r.result),
                Codec.BOOL.optionalFieldOf("show_notification", true).forGetter(r -> r.showNotification)
        ).apply(inst, ShapedRecipe::new));

        /**
         * Recipes travel as JSON text here, where Minecraft writes binary fields.
         */
        public static final StreamCodec<RegistryFriendlyByteBuf, ShapedRecipe> STREAM_CODEC = StreamCodec.of(
                (buf, r) -> ByteBufCodecs.STRING_UTF8.encode(buf, CODEC.codec().encodeStart(com.mojang.serialization.JsonOps.INSTANCE, r).getOrThrow().toString()),
                buf -> CODEC.codec().parse(com.mojang.serialization.JsonOps.INSTANCE,
                        com.google.gson.JsonParser.parseString(ByteBufCodecs.STRING_UTF8.decode(buf))).getOrThrow());

        @Override
        public MapCodec<ShapedRecipe> codec() { return CODEC; }

        @Override
        public StreamCodec<RegistryFriendlyByteBuf, ShapedRecipe> streamCodec() { return STREAM_CODEC; }
    }
}
