// Stand-in for JEI's IJeiHelpers: only what Create: Big Pharma calls. Not the real class.
package mezz.jei.api.helpers;

public interface IJeiHelpers {
    IGuiHelper getGuiHelper();
}
