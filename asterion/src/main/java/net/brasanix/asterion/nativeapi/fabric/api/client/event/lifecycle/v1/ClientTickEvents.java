/*
 * Each listener given to END_CLIENT_TICK's factory is subscribed to NeoForge's post-tick client
 * event and called with the Minecraft singleton, so it runs once at the end of every client tick.
 */
package net.brasanix.asterion.nativeapi.fabric.api.client.event.lifecycle.v1;

import net.brasanix.asterion.nativeapi.fabric.api.event.Event;
import net.minecraft.client.Minecraft;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.common.NeoForge;

/** End-of-client-tick event corresponding to Fabric's API used by Asterion. */
public final class ClientTickEvents {
    public static final Event<EndTick> END_CLIENT_TICK = new Event<>(listener ->
            NeoForge.EVENT_BUS.addListener((ClientTickEvent.Post event) -> listener.onEndTick(Minecraft.getInstance())));

    private ClientTickEvents() {
    }

    @FunctionalInterface
    public interface EndTick {
        void onEndTick(Minecraft client);
    }
}
