// Stand-in for Minecraft's ModelManager: only what Create: Big Pharma calls. Not the real class.
package net.minecraft.client.resources.model;

import java.util.LinkedHashSet;
import java.util.Set;

public class ModelManager {
    /** Internal: the standalone models registered through ModelEvent.RegisterAdditional. */
    public final Set<ModelResourceLocation> additional = new LinkedHashSet<>();

    public BakedModel getModel(ModelResourceLocation location) {
        return new Model(location, !additional.contains(location));
    }

    record Model(ModelResourceLocation location, boolean missing) implements BakedModel {
    }
}
