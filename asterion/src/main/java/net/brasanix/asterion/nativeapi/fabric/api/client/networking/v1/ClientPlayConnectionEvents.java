/*
 * Turns NeoForge's client logging-out event into a Disconnect callback: each listener given to
 * DISCONNECT's factory is subscribed to that event.
 */
package net.brasanix.asterion.nativeapi.fabric.api.client.networking.v1;

import net.brasanix.asterion.nativeapi.fabric.api.event.Event;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.common.NeoForge;

/** Client-side play connection events corresponding to Fabric's API used by Asterion. */
public final class ClientPlayConnectionEvents {
    public static final Event<Disconnect> DISCONNECT = new Event<>(listener ->
            NeoForge.EVENT_BUS.addListener((ClientPlayerNetworkEvent.LoggingOut event) -> listener.onPlayDisconnect(
                    Minecraft.getInstance().getConnection(), Minecraft.getInstance())));

    private ClientPlayConnectionEvents() {
    }

    @FunctionalInterface
    public interface Disconnect {
        void onPlayDisconnect(ClientPacketListener handler, Minecraft client);
    }
}
