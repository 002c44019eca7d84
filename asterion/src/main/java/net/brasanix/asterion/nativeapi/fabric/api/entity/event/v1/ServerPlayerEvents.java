/*
 * Pairs a player clone with the respawn that follows it, and fires AFTER_RESPAWN once for the
 * pair. rememberRespawn files the old and new player under the UUID. completeRespawn removes that
 * entry and fires listeners only if one was there, so a respawn with no fresh clone fires nothing.
 * cancelRespawn and clearRespawns drop pending entries without firing.
 */
package net.brasanix.asterion.nativeapi.fabric.api.entity.event.v1;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.brasanix.asterion.nativeapi.fabric.api.event.Event;
import net.minecraft.server.level.ServerPlayer;

public final class ServerPlayerEvents {
    public static final Event<AfterRespawn> AFTER_RESPAWN = new Event<>();
    /** By player UUID, which the old and new player share. */
    private static final Map<UUID, Respawn> PENDING = new HashMap<>();

    private ServerPlayerEvents() {}

    public static void rememberRespawn(ServerPlayer oldPlayer, ServerPlayer newPlayer, boolean alive) {
        // A second clone before the respawn replaces the first entry for that UUID.
        PENDING.put(newPlayer.getUUID(), new Respawn(oldPlayer, newPlayer, alive));
    }

    public static void completeRespawn(ServerPlayer player) {
        final var respawn = PENDING.remove(player.getUUID());
        if (respawn != null) {
            // The entry is already removed when the listeners run, so a second completeRespawn
            // finds nothing.
            AFTER_RESPAWN.forEach(listener -> listener.afterRespawn(respawn.oldPlayer(), respawn.newPlayer(), respawn.alive()));
        }
    }

    public static void cancelRespawn(ServerPlayer player) {
        PENDING.remove(player.getUUID());
    }

    public static void clearRespawns() {
        PENDING.clear();
    }

    private record Respawn(ServerPlayer oldPlayer, ServerPlayer newPlayer, boolean alive) {
    }

    @FunctionalInterface
    public interface AfterRespawn {
        void afterRespawn(ServerPlayer oldPlayer, ServerPlayer newPlayer, boolean alive);
    }
}
