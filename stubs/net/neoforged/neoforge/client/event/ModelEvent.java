// Stand-in for NeoForge's ModelEvent: only what Create: Big Pharma calls. Not the real class.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.neoforged.bus.api.Event;

public abstract class ModelEvent extends Event {
    /** Standalone models to load; they become known to Minecraft's model manager. */
    public static class RegisterAdditional extends ModelEvent {
        public void register(ModelResourceLocation model) {
            Minecraft.getInstance().getModelManager().additional.add(model);
        }
    }
}
