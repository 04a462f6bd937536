// Stand-in for Ponder's PonderStoryBoard: only what Create: Big Pharma calls. Not the real class.
package net.createmod.ponder.api.scene;

@FunctionalInterface
public interface PonderStoryBoard {
    void program(SceneBuilder scene, SceneBuildingUtil util);
}
