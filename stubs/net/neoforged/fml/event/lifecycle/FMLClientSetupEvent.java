// Stand-in for NeoForge's FMLClientSetupEvent: only what Create: Big Pharma calls. Not the real class.
package net.neoforged.fml.event.lifecycle;

import net.neoforged.bus.api.Event;

/** Posted on the mod bus when a client starts. */
public class FMLClientSetupEvent extends Event {
    /** Runs the work at once (the stand-in loader is single-threaded). */
    public void enqueueWork(Runnable work) { work.run(); }
}
