// Stand-in for NeoForge's EventBus: only what Create: Big Pharma calls. Not the real class.
package net.neoforged.bus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import net.jodah.typetools.TypeResolver;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;

public class EventBus implements IEventBus {
    private record Listener(Class<?> type, Consumer<Event> handler) {}

    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    @Override @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> listener) {
        Class<?> type = TypeResolver.resolveRawArgument(Consumer.class, listener.getClass());
        if (type == TypeResolver.Unknown.class || !Event.class.isAssignableFrom(type))
            throw new IllegalArgumentException("Cannot resolve the event type of listener " + listener);
        addListener((Class<T>) type, listener);
    }

    @Override @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Class<T> eventType, Consumer<T> listener) {
        listeners.add(new Listener(eventType, e -> listener.accept((T) e)));
    }

    @Override
    public void register(Object target) {
        boolean statics = target instanceof Class<?>;
        Class<?> cls = statics ? (Class<?>) target : target.getClass();
        for (Class<?> c = cls; c != null && c != Object.class; c = statics ? null : c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                // Methods whose static-ness doesn't match the target are skipped silently;
                // NeoForge's bus throws IllegalArgumentException for them instead.
                if (!m.isAnnotationPresent(SubscribeEvent.class) || Modifier.isStatic(m.getModifiers()) != statics) continue;
                if (m.getParameterCount() != 1 || !Event.class.isAssignableFrom(m.getParameterTypes()[0]))
                    throw new IllegalArgumentException("@SubscribeEvent method needs one Event parameter: " + m);
                m.setAccessible(true);
                Object receiver = statics ? null : target;
                listeners.add(new Listener(m.getParameterTypes()[0], e -> invoke(m, receiver, e)));
            }
        }
    }

    private static void invoke(Method m, Object receiver, Event e) {
        try {
            m.invoke(receiver, e);
        } catch (InvocationTargetException ex) {
            Throwable cause = ex.getCause();
            if (cause instanceof RuntimeException r) throw r;
            if (cause instanceof Error err) throw err;
            throw new RuntimeException(cause);
        } catch (IllegalAccessException ex) {
            throw new IllegalStateException(ex);
        }
    }

    @Override
    public <T extends Event> T post(T event) {
        // Listeners run in registration order with no priorities, and a cancellation stops all
        // later ones; NeoForge orders listeners by EventPriority and still calls those that set
        // receiveCanceled.
        for (Listener l : listeners) {
            if (event instanceof ICancellableEvent c && c.isCanceled()) break;
            if (l.type().isInstance(event)) l.handler().accept(event);
        }
        return event;
    }
}
