/*
 * Forwards NeoForge server events to the command, connection, respawn and entity-tracking
 * callbacks, and keeps a map from each tracked entity's UUID to the server players currently
 * tracking it. register attaches the listeners to the game event bus, and tracking reads the map
 * those listeners maintain, so it only reports watchers once register has run. Entries are created
 * on start-tracking and pruned when the last watcher stops, logs out, the entity leaves a server
 * level, or the server stops.
 */
package net.brasanix.asterion.neoforge;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.brasanix.asterion.nativeapi.fabric.api.command.v2.CommandRegistrationCallback;
import net.brasanix.asterion.nativeapi.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.brasanix.asterion.nativeapi.fabric.api.networking.v1.EntityTrackingEvents;
import net.brasanix.asterion.nativeapi.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.EntityLeaveLevelEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.server.ServerStoppedEvent;

/**
 * Bridges NeoForge game events to the command / player-connection /
 * entity-tracking events. {@link #register} adds the listeners onto
 * {@code NeoForge.EVENT_BUS}; it also keeps track of which players are
 * tracking which entity.
 */
public final class NativeLifecycle {
    /**
     * Keyed by entity UUID; a watcher set is removed as soon as it becomes empty, so every stored
     * set holds at least one player.
     */
    private static final Map<UUID, Set<ServerPlayer>> TRACKING = new HashMap<>();

    /**
     * Wraps the stored set in a read-only view rather than copying it; an entity nobody tracks
     * yields an empty set.
     */
    public static Collection<ServerPlayer> tracking(Entity entity) {
        return Collections.unmodifiableSet(TRACKING.getOrDefault(entity.getUUID(), Set.of()));
    }

    private NativeLifecycle() {}

    static void register() {
        IEventBus bus = NeoForge.EVENT_BUS;
        bus.addListener((RegisterCommandsEvent event) ->
                CommandRegistrationCallback.fire(event.getDispatcher(), event.getBuildContext(), event.getCommandSelection()));
        bus.addListener((PlayerEvent.PlayerLoggedInEvent event) -> {
            if (event.getEntity() instanceof ServerPlayer player) {
                ServerPlayConnectionEvents.fireJoin(player.connection, player.level().getServer());
            }
        });
        bus.addListener((PlayerEvent.PlayerLoggedOutEvent event) -> {
            if (event.getEntity() instanceof ServerPlayer player) {
                // Respawn bookkeeping is cancelled and the disconnect callbacks fire before the
                // player is dropped from every watcher set, and sets left empty are then removed
                // to keep the no-empty-set rule.
                ServerPlayerEvents.cancelRespawn(player);
                ServerPlayConnectionEvents.fireDisconnect(player.connection, player.level().getServer());
                TRACKING.values().forEach(watchers -> watchers.remove(player));
                TRACKING.values().removeIf(Set::isEmpty);
            }
        });
        bus.addListener((PlayerEvent.StartTracking event) -> {
            if (event.getEntity() instanceof ServerPlayer player) {
                // The watcher is recorded before the start callback runs, so a call to tracking()
                // inside that callback already includes this player.
                TRACKING.computeIfAbsent(event.getTarget().getUUID(), id -> new HashSet<>()).add(player);
                EntityTrackingEvents.fireStart(event.getTarget(), player);
            }
        });
        bus.addListener((PlayerEvent.StopTracking event) -> {
            if (event.getEntity() instanceof ServerPlayer player) {
                // A stop with no recorded start finds no set, yet the stop callback still fires.
                Set<ServerPlayer> watchers = TRACKING.get(event.getTarget().getUUID());
                if (watchers != null) {
                    watchers.remove(player);
                    if (watchers.isEmpty()) TRACKING.remove(event.getTarget().getUUID());
                }
                EntityTrackingEvents.fireStop(event.getTarget(), player);
            }
        });
        bus.addListener((EntityLeaveLevelEvent event) -> {
            // Only server-side leaves clear the entry, and the entity's whole watcher set is
            // dropped at once rather than player by player.
            if (!event.getLevel().isClientSide()) TRACKING.remove(event.getEntity().getUUID());
        });
        bus.addListener((ServerStoppedEvent event) -> {
            // Because the map is static, clearing it here stops players and entities from one
            // server run from surviving into the next.
            TRACKING.clear();
            ServerPlayerEvents.clearRespawns();
        });
        bus.addListener((PlayerEvent.Clone event) -> {
            if (event.getOriginal() instanceof ServerPlayer old && event.getEntity() instanceof ServerPlayer replacement) {
                // Both old and new player must be server players; the last argument is true when
                // the copy was not caused by death.
                ServerPlayerEvents.rememberRespawn(old, replacement, !event.isWasDeath());
            }
        });
        bus.addListener((PlayerEvent.PlayerRespawnEvent event) -> {
            if (event.getEntity() instanceof ServerPlayer player) {
                // NeoForge fires Clone before PlayerRespawnEvent, so this runs after
                // rememberRespawn for the same respawn.
                ServerPlayerEvents.completeRespawn(player);
            }
        });
    }
}
