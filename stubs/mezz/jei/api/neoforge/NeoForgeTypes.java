// Stand-in for JEI's NeoForgeTypes: only what Create: Big Pharma calls. Not the real class.
package mezz.jei.api.neoforge;

import mezz.jei.api.ingredients.IIngredientType;

import net.neoforged.neoforge.fluids.FluidStack;

public final class NeoForgeTypes {
    public static final IIngredientType<FluidStack> FLUID_STACK = IIngredientType.of("fluid_stack", FluidStack.class);

    private NeoForgeTypes() {}
}
