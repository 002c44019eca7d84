package net.brasanix.asterion.neoforge;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.ICancellableEvent;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.neoforge.common.NeoForge;

/**
 * Fabric-style event registry over the NeoForge buses.
 * {@code NativeBus.event(SomeEvent.class).addListener(listener)} routes to the
 * mod bus for {@link IModBusEvent} events and to {@code NeoForge.EVENT_BUS} for
 * every other {@link Event}.
 * Listeners registered before {@link #initialize} are buffered and replayed onto
 * the mod bus once the typed {@code IEventBus} is available.
 */
public final class NativeBus {
    private static IEventBus modBus;
    /**
     * Mod-bus registrations made before initialize, kept in call order.
     */
    private static final List<Consumer<IEventBus>> PENDING = new ArrayList<>();

    private NativeBus() {}

    /** Bind the mod bus and replay any buffered registrations. */
    public static void initialize(IEventBus modBus) {
        // Set the bus before replaying so anything registered during replay goes straight to it
        // instead of into the list being iterated.
        NativeBus.modBus = modBus;
        PENDING.forEach(r -> r.accept(modBus));
        // Cleared after replay; a second initialize binds the new bus but replays nothing earlier.
        PENDING.clear();
    }

    private static void install(Class<?> eventType, Consumer<IEventBus> registration) {
        // Mod-bus event types wait for the mod bus; every other event goes to the game bus at
        // once.
        if (IModBusEvent.class.isAssignableFrom(eventType)) {
            if (modBus == null) {
                PENDING.add(registration);
            } else {
                registration.accept(modBus);
            }
        } else {
            registration.accept(NeoForge.EVENT_BUS);
        }
    }

    public static <T extends Event> Registration<T> event(Class<T> eventType) {
        return new Registration<>(eventType);
    }

    public record Registration<T extends Event>(Class<T> type) {
        /**
         * Normal-priority listener; cancelled events are not delivered
         * ({@code receiveCanceled=false}).
         */
        public void addListener(Consumer<T> listener) {
            install(type, bus -> bus.addListener(EventPriority.NORMAL, false, type, listener));
        }

        /** Lowest-priority listener that also receives cancelled events, along with their cancelled state. */
        public void addListener(BiConsumer<T, Boolean> listener) {
            // Lowest priority lets the listener see the final cancelled state; events that cannot
            // be cancelled always report false.
            install(type, bus -> bus.addListener(EventPriority.LOWEST, true, type, e ->
                    listener.accept(e, e instanceof ICancellableEvent c && c.isCanceled())));
        }
    }
}
