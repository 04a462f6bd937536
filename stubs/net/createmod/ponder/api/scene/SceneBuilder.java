// Stand-in for Ponder's SceneBuilder: only what Create: Big Pharma calls. Not the real class.
package net.createmod.ponder.api.scene;

import java.util.ArrayList;
import java.util.List;

import net.createmod.ponder.api.element.TextElementBuilder;
import net.minecraft.core.Direction;

/**
 * Records what a storyboard does, on a timeline in ticks: title, base plate, sections shown, idles, text boxes.
 * Read the public getters after running the storyboard (PonderIndex.build).
 */
public class SceneBuilder {
    public record Section(Selection selection, Direction direction, int tick) {}

    private String sceneId;
    private String title;
    private int[] basePlate; // xOffset, zOffset, size
    private int tick;
    private boolean finished;
    private final List<Section> sections = new ArrayList<>();
    private final List<Integer> idles = new ArrayList<>();
    private final List<TextElementBuilder> texts = new ArrayList<>();
    private final WorldInstructions world = new WorldInstructions();
    private final OverlayInstructions overlay = new OverlayInstructions();

    public void title(String sceneId, String title) {
        this.sceneId = sceneId;
        this.title = title;
    }

    public void configureBasePlate(int xOffset, int zOffset, int basePlateSize) {
        this.basePlate = new int[] {xOffset, zOffset, basePlateSize};
    }

    public WorldInstructions world() { return world; }

    public OverlayInstructions overlay() { return overlay; }

    public void idle(int ticks) {
        idles.add(ticks);
        tick += ticks;
    }

    public void markAsFinished() { finished = true; }

    public class WorldInstructions {
        public void showSection(Selection selection, Direction fadeInDirection) {
            sections.add(new Section(selection, fadeInDirection, tick));
        }
    }

    public class OverlayInstructions {
        public TextElementBuilder showText(int duration) {
            TextElementBuilder text = new TextElementBuilder(tick, duration);
            texts.add(text);
            return text;
        }
    }

    public List<TextElementBuilder> getTexts() { return texts; }
}
