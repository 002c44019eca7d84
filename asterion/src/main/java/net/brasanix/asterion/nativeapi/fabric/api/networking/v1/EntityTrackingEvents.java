/*
 * Start and stop tracking events that the mod fires itself. fireStart and fireStop pass the
 * tracked entity and the watching player to each kept listener, in registration order. No tracking
 * state is held here, so every call fires, whether or not a matching start came first.
 */
package net.brasanix.asterion.nativeapi.fabric.api.networking.v1;

import net.brasanix.asterion.nativeapi.fabric.api.event.Event;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public final class EntityTrackingEvents {
    public static final Event<StartTracking> START_TRACKING = new Event<>();
    public static final Event<StopTracking> STOP_TRACKING = new Event<>();

    private EntityTrackingEvents() {}

    public static void fireStart(Entity trackedEntity, ServerPlayer player) {
        START_TRACKING.forEach(listener -> listener.onStartTracking(trackedEntity, player));
    }

    public static void fireStop(Entity trackedEntity, ServerPlayer player) {
        STOP_TRACKING.forEach(listener -> listener.onStopTracking(trackedEntity, player));
    }

    @FunctionalInterface
    public interface StartTracking {
        void onStartTracking(Entity trackedEntity, ServerPlayer player);
    }

    @FunctionalInterface
    public interface StopTracking {
        void onStopTracking(Entity trackedEntity, ServerPlayer player);
    }
}
