// Stand-in for JEI's IRecipeSlotsView: only what Create: Big Pharma calls. Not the real class.
package mezz.jei.api.gui.ingredient;

/** The laid-out slots of one recipe (the stand-in runtime's JeiRuntime.Layout). */
public interface IRecipeSlotsView {}
