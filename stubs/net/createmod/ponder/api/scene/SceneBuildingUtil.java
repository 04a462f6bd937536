// Stand-in for Ponder's SceneBuildingUtil: only what Create: Big Pharma calls. Not the real class.
package net.createmod.ponder.api.scene;

import net.minecraft.world.phys.Vec3;

/** Helpers for scene positions: selections of schematic layers and vectors in scene coordinates. */
public class SceneBuildingUtil {
    private final SelectionUtil select = new SelectionUtil();
    private final VectorUtil vector = new VectorUtil();

    public SelectionUtil select() { return select; }

    public VectorUtil vector() { return vector; }

    public static class SelectionUtil {
        public Selection layer(int y) { return new Selection(y, y); }

        public Selection layersFrom(int y) { return new Selection(y, Integer.MAX_VALUE); }
    }

    public static class VectorUtil {
        public Vec3 centerOf(int x, int y, int z) { return new Vec3(x + .5, y + .5, z + .5); }

        public Vec3 topOf(int x, int y, int z) { return new Vec3(x + .5, y + 1, z + .5); }
    }
}
