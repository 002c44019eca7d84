/*
 * Play-connection events that the mod fires itself. fireJoin and fireDisconnect hand the player's
 * packet listener and the server to each kept listener, in registration order. Join listeners are
 * reached through onPlayReady and disconnect listeners through onPlayDisconnect. Nothing here
 * records who joined, so a disconnect fires even without a prior join.
 */
package net.brasanix.asterion.nativeapi.fabric.api.networking.v1;

import net.brasanix.asterion.nativeapi.fabric.api.event.Event;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;

public final class ServerPlayConnectionEvents {
    public static final Event<Join> JOIN = new Event<>();
    public static final Event<Disconnect> DISCONNECT = new Event<>();

    private ServerPlayConnectionEvents() {}

    public static void fireJoin(ServerGamePacketListenerImpl handler, MinecraftServer server) {
        JOIN.forEach(listener -> listener.onPlayReady(handler, server));
    }

    public static void fireDisconnect(ServerGamePacketListenerImpl handler, MinecraftServer server) {
        DISCONNECT.forEach(listener -> listener.onPlayDisconnect(handler, server));
    }

    @FunctionalInterface
    public interface Join {
        void onPlayReady(ServerGamePacketListenerImpl handler, MinecraftServer server);
    }

    @FunctionalInterface
    public interface Disconnect {
        void onPlayDisconnect(ServerGamePacketListenerImpl handler, MinecraftServer server);
    }
}
