package net.brasanix.asterion.nativeapi.fabric.api.event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * A listener list. With a custom registrar, listeners go wherever it sends them and forEach never
 * sees them.
 */
public final class Event<T> {
    private final List<T> listeners = new ArrayList<>();
    private final Consumer<T> registrar;

    public Event(Consumer<T> registrar) {
        this.registrar = registrar;
    }

    /** For an event the mod fires itself. */
    public Event() {
        this.registrar = listeners::add;
    }

    public void register(T listener) {
        registrar.accept(listener);
    }

    /** Calls the kept listeners in registration order. */
    public void forEach(Consumer<T> call) {
        // ArrayList iteration: a listener that throws stops the rest, and registering during the
        // loop throws ConcurrentModificationException.
        listeners.forEach(call);
    }
}
