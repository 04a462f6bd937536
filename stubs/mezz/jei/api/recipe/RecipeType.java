// Stand-in for JEI's RecipeType: only what Create: Big Pharma calls. Not the real class.
package mezz.jei.api.recipe;

import java.util.Objects;

import net.minecraft.resources.ResourceLocation;

/** Identifies a JEI recipe category and the class of its recipes. */
public final class RecipeType<T> {
    private final ResourceLocation uid;
    private final Class<? extends T> recipeClass;

    public RecipeType(ResourceLocation uid, Class<? extends T> recipeClass) {
        this.uid = uid;
        this.recipeClass = recipeClass;
    }

    public static <T> RecipeType<T> create(String nsId, String path, Class<? extends T> recipeClass) {
        return new RecipeType<>(ResourceLocation.fromNamespaceAndPath(nsId, path), recipeClass);
    }

    public ResourceLocation getUid() { return uid; }


    @Override
    public boolean equals(Object o) {
        return o instanceof RecipeType<?> r && r.uid.equals(uid) && r.recipeClass == recipeClass;
    }

    @Override
    public int hashCode() { return Objects.hash(uid, recipeClass); }

    @Override
    public String toString() { return "RecipeType[" + uid + "]"; }
}
