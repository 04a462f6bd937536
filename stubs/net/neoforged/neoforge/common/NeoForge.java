// Stand-in for NeoForge's NeoForge: only what Create: Big Pharma calls. Not the real class.
package net.neoforged.neoforge.common;

import net.neoforged.bus.EventBus;
import net.neoforged.bus.api.IEventBus;

public final class NeoForge {
    /** The game event bus. */
    public static final IEventBus EVENT_BUS = new EventBus();

    private NeoForge() {}
}
