// Stand-in for JEI's runtime (plugin loading, registries, recipe layout): not part of JEI's API, used by the stand-in host and tests.
package mezz.jei.api.runtime;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.builder.IRecipeSlotBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.helpers.IJeiHelpers;
import mezz.jei.api.ingredients.IIngredientType;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.neoforged.fml.ModLoader;

/**
 * In-process JEI: {@link #load()} finds the {@code @JeiPlugin} classes, and calls every plugin's
 * registerCategories, then registerRecipes, then registerRecipeCatalysts, keeping what they register.
 * {@link #layout} and {@link #draw} lay a recipe out through its category.
 */
public final class JeiRuntime implements IRecipeCategoryRegistration, IRecipeRegistration, IRecipeCatalystRegistration,
        IJeiHelpers, IGuiHelper {
    public record InfoPage(Object ingredient, IIngredientType<?> type, List<Component> lines) {}

    /** One slot of a laid-out recipe: role, position, and the ingredients it cycles through (ItemStack/FluidStack). */
    public record Slot(RecipeIngredientRole role, int x, int y, List<Object> ingredients) implements IRecipeSlotBuilder {
        @Override
        public IRecipeSlotBuilder addIngredients(Ingredient ingredient) {
            for (ItemStack s : ingredient.getItems()) ingredients.add(s);
            return this;
        }

        @Override
        public <I> IRecipeSlotBuilder addIngredient(IIngredientType<I> type, I ingredient) {
            ingredients.add(ingredient);
            return this;
        }

        @Override
        public IRecipeSlotBuilder addItemStack(ItemStack stack) {
            ingredients.add(stack);
            return this;
        }
    }

    public static final class Layout implements IRecipeLayoutBuilder, IRecipeSlotsView {
        private final List<Slot> slots = new ArrayList<>();

        @Override
        public IRecipeSlotBuilder addSlot(RecipeIngredientRole role, int x, int y) {
            Slot slot = new Slot(role, x, y, new ArrayList<>());
            slots.add(slot);
            return slot;
        }

        public List<Slot> slots() { return slots; }

        public List<Slot> slots(RecipeIngredientRole role) {
            return slots.stream().filter(s -> s.role() == role).toList();
        }
    }

    /** Icon of one ingredient (16x16). */
    public record DrawableIngredient(IIngredientType<?> type, Object ingredient) implements IDrawable {
        public int getWidth() { return 16; }
        public int getHeight() { return 16; }
    }

    private final List<IModPlugin> plugins = new ArrayList<>();
    private final Map<RecipeType<?>, IRecipeCategory<?>> categories = new LinkedHashMap<>();
    private final Map<RecipeType<?>, List<Object>> recipes = new LinkedHashMap<>();
    private final Map<RecipeType<?>, List<ItemStack>> catalysts = new LinkedHashMap<>();
    private final List<InfoPage> infoPages = new ArrayList<>();

    /** Loads every @JeiPlugin found by the loader (call after the client has started, as JEI does). */
    public static JeiRuntime load() {
        JeiRuntime rt = new JeiRuntime();
        for (Class<?> c : ModLoader.annotatedWith(JeiPlugin.class)) {
            try {
                rt.plugins.add((IModPlugin) c.getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create JEI plugin " + c.getName(), e);
            }
        }
        rt.plugins.forEach(p -> p.registerCategories(rt));
        rt.plugins.forEach(p -> p.registerRecipes(rt));
        rt.plugins.forEach(p -> p.registerRecipeCatalysts(rt));
        return rt;
    }

    public List<IModPlugin> plugins() { return plugins; }

    public Map<RecipeType<?>, IRecipeCategory<?>> categories() { return categories; }

    @SuppressWarnings("unchecked")
    public <T> IRecipeCategory<T> category(RecipeType<T> type) { return (IRecipeCategory<T>) categories.get(type); }

    @SuppressWarnings("unchecked")
    public <T> List<T> recipes(RecipeType<T> type) {
        return (List<T>) (List<?>) recipes.getOrDefault(type, Collections.emptyList());
    }

    public List<ItemStack> catalysts(RecipeType<?> type) { return catalysts.getOrDefault(type, Collections.emptyList()); }

    public List<InfoPage> infoPages() { return infoPages; }

    /** Lays a recipe out through its category's setRecipe. */
    public <T> Layout layout(RecipeType<T> type, T recipe) {
        IRecipeCategory<T> category = category(type);
        if (category == null) throw new IllegalArgumentException("no category for " + type);
        Layout layout = new Layout();
        // This stub always passes IFocusGroup.EMPTY, unlike JEI, which passes the focuses the
        // recipe view was opened with, so setRecipe never receives a focused ingredient here.
        category.setRecipe(layout, recipe, IFocusGroup.EMPTY);
        return layout;
    }

    /** Draws a recipe at the origin of the graphics: slot backgrounds, then the category's draw. */
    public <T> Layout draw(RecipeType<T> type, T recipe, GuiGraphics graphics) {
        Layout layout = layout(type, recipe);
        for (Slot s : layout.slots()) graphics.fill(s.x() - 1, s.y() - 1, s.x() + 17, s.y() + 17, 0xFF8B8B8B);
        // The mouse position is fixed at 0, 0 in this stub, unlike JEI, which passes the pointer's
        // position relative to the recipe area.
        category(type).draw(recipe, layout, graphics, 0, 0);
        return layout;
    }

    // ---- registrations
    @Override
    public void addRecipeCategories(IRecipeCategory<?>... added) {
        for (IRecipeCategory<?> c : added) {
            if (categories.putIfAbsent(c.getRecipeType(), c) != null) {
                throw new IllegalArgumentException("duplicate JEI category " + c.getRecipeType());
            }
        }
    }

    @Override
    public IJeiHelpers getJeiHelpers() { return this; }

    @Override
    public IGuiHelper getGuiHelper() { return this; }

    @Override
    public <V> IDrawable createDrawableIngredient(IIngredientType<V> type, V ingredient) {
        return new DrawableIngredient(type, ingredient);
    }

    @Override
    public <T> void addRecipes(RecipeType<T> recipeType, List<T> added) {
        recipes.computeIfAbsent(recipeType, k -> new ArrayList<>()).addAll(added);
    }

    @Override
    public <T> void addIngredientInfo(T ingredient, IIngredientType<T> ingredientType, Component... lines) {
        infoPages.add(new InfoPage(ingredient, ingredientType, List.of(lines)));
    }

    @Override
    public void addRecipeCatalyst(ItemStack ingredient, RecipeType<?>... recipeTypes) {
        for (RecipeType<?> t : recipeTypes) catalysts.computeIfAbsent(t, k -> new ArrayList<>()).add(ingredient);
    }
}
