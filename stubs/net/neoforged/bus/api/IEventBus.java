// Stand-in for NeoForge's IEventBus: only what Create: Big Pharma calls. Not the real class.
package net.neoforged.bus.api;

import java.util.function.Consumer;

public interface IEventBus {
    /** Listens to the event type of the consumer's parameter. */
    <T extends Event> void addListener(Consumer<T> listener);

    <T extends Event> void addListener(Class<T> eventType, Consumer<T> listener);

    /** A Class: its static @SubscribeEvent methods; an object: its instance @SubscribeEvent methods. */
    void register(Object target);

    /** Hands the event to every listener of its class or a superclass, in registration order. */
    <T extends Event> T post(T event);
}
