package com.belbetra.createbigpharma.client.ponder;

import com.belbetra.createbigpharma.content.PharmaPonderText;

import net.createmod.ponder.api.PonderPalette;
import net.createmod.ponder.api.element.TextElementBuilder;
import net.createmod.ponder.api.scene.SceneBuilder;
import net.createmod.ponder.api.scene.SceneBuildingUtil;
import net.minecraft.core.Direction;
import net.minecraft.world.phys.Vec3;

/**
 * Builds the Ponder storyboards: shows the base plate, then the rest of the schematic, then plays
 * the scene's text lines from {@link PharmaPonderText} in order.
 */
public class PharmaScenes {

  public static void build(String id, SceneBuilder scene, SceneBuildingUtil util) {
    // An id missing from SCENES leaves def null, and the next line then fails.
    PharmaPonderText.Scene def = PharmaPonderText.SCENES.get(id);
    scene.title(id, def.header());
    // A 5×5 plate at the origin, shown as layer 0 before the rest.
    scene.configureBasePlate(0, 0, 5);
    scene.world().showSection(util.select().layer(0), Direction.UP);
    scene.idle(10);
    scene.world().showSection(util.select().layersFrom(1), Direction.DOWN);
    scene.idle(20);
    Vec3 machine = util.vector().topOf(2, 1, 2);
    // The scene structure must have its rod at x = 0, two blocks west of the machine at (2, 1, 2).
    Vec3 shaft = util.vector().centerOf(0, 1, 2); // the rod, for the rotation callout
    boolean first = true;
    for (PharmaPonderText.Line line : PharmaPonderText.orderedLines(def)) {
      // Only a red line whose text is exactly ROTATION points at the rod. Every other line points
      // at the machine.
      boolean rotation = line.emphasis() == PharmaPonderText.Emphasis.RED
          && line.text().equals(PharmaPonderText.ROTATION);
      TextElementBuilder builder = scene.overlay()
          .showText(80)
          .text(line.text())
          .pointAt(rotation ? shaft : machine)
          .placeNearTarget();
      switch (line.emphasis()) {
        case GREEN -> builder.colored(PonderPalette.GREEN);
        case RED -> builder.colored(PonderPalette.RED);
        default -> {}
      }
      if (first) {
        // The timeline gets a single key frame from the text lines.
        builder.attachKeyFrame(); // key frame on the first line
        first = false;
      }
      // Each text shows for 80 ticks, so idling 85 leaves a 5-tick gap before the next one.
      scene.idle(85);
    }
    scene.markAsFinished();
  }
}
