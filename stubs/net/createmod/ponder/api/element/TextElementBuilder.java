// Stand-in for Ponder's TextElementBuilder: only what Create: Big Pharma calls. Not the real class.
package net.createmod.ponder.api.element;

import net.createmod.ponder.api.PonderPalette;
import net.minecraft.world.phys.Vec3;

/** One text box of a scene; the builder is also the recorded element (read it with the getters). */
public class TextElementBuilder {
    private final int startTick;
    private final int duration;
    private String text = "";
    private Vec3 pointAt;
    private boolean nearTarget;
    private PonderPalette colour = PonderPalette.WHITE;
    private boolean keyFrame;

    public TextElementBuilder(int startTick, int duration) {
        this.startTick = startTick;
        this.duration = duration;
    }

    public TextElementBuilder text(String text) {
        this.text = text;
        return this;
    }

    public TextElementBuilder pointAt(Vec3 vec) {
        this.pointAt = vec;
        return this;
    }

    public TextElementBuilder placeNearTarget() {
        this.nearTarget = true;
        return this;
    }

    public TextElementBuilder colored(PonderPalette palette) {
        this.colour = palette;
        return this;
    }

    public TextElementBuilder attachKeyFrame() {
        this.keyFrame = true;
        return this;
    }

    public int getDuration() { return duration; }
    public String getText() { return text; }
    public Vec3 getPointAt() { return pointAt; }
    public PonderPalette getColour() { return colour; }
    public boolean isKeyFrame() { return keyFrame; }
}
