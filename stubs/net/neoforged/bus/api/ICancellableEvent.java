// Stand-in for NeoForge's ICancellableEvent: only what Create: Big Pharma calls. Not the real class.
package net.neoforged.bus.api;

/** Implemented by Event subclasses that listeners may cancel; a canceled event reaches no further listeners. */
public interface ICancellableEvent {
    /**
     * There is no setCanceled here, unlike NeoForge.
     */
    default boolean isCanceled() { return ((Event) this).canceled; }
}
