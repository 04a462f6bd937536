// Stand-in for NeoForge's Event: only what Create: Big Pharma calls. Not the real class.
package net.neoforged.bus.api;

/** Base of every event posted on an IEventBus. */
public abstract class Event {
    boolean canceled;
}
