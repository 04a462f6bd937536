// Stand-in for JEI's IDrawable: only what Create: Big Pharma calls. Not the real class.
package mezz.jei.api.gui.drawable;

public interface IDrawable {
    int getWidth();

    int getHeight();
}
