// Stand-in for Ponder's PonderSceneRegistrationHelper: only what Create: Big Pharma calls. Not the real class.
package net.createmod.ponder.api.registration;

import java.util.function.Function;

import net.createmod.ponder.api.scene.PonderStoryBoard;
import net.createmod.ponder.foundation.PonderIndex;
import net.minecraft.resources.ResourceLocation;

/** Adds storyboards to PonderIndex, keyed by the component (item/block id) they explain. */
public class PonderSceneRegistrationHelper<T> {
    private final String modId;
    private final Function<T, ResourceLocation> keyFunction;

    public PonderSceneRegistrationHelper(String modId, Function<T, ResourceLocation> keyFunction) {
        this.modId = modId;
        this.keyFunction = keyFunction;
    }

    public void addStoryBoard(T component, ResourceLocation schematicLocation, PonderStoryBoard storyBoard) {
        PonderIndex.addStoryBoard(new PonderIndex.StoryBoard(modId, keyFunction.apply(component), schematicLocation, storyBoard));
    }
}
