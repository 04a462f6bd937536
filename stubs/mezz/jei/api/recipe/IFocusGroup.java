// Stand-in for JEI's IFocusGroup: only what Create: Big Pharma calls. Not the real class.
package mezz.jei.api.recipe;

/** The ingredients a player is looking up; the stand-in runtime lays recipes out unfocused. */
public interface IFocusGroup {
    IFocusGroup EMPTY = new IFocusGroup() {};
}
