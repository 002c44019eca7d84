/*
 * Connects the mod's two clientbound payloads to client receivers. clientHandler keeps at most one
 * receiver per payload type. register, on the payload registration event, registers both types
 * under version "1", each with its codec and with receive as its handler. receive looks up the
 * receiver for the payload's type and calls it with a context built from the Minecraft instance.
 */
package net.brasanix.asterion.neoforge;

import java.util.HashMap;
import java.util.Map;

import net.brasanix.asterion.nativeapi.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.brasanix.asterion.network.ArenaDebrisPayload;
import net.brasanix.asterion.network.BossTelegraphPayload;
import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public final class NativeNetworking {
    /**
     * Static map from payload type to receiver: filled by clientHandler and read by receive.
     */
    private static final Map<CustomPacketPayload.Type<?>, ClientPlayNetworking.PlayPayloadHandler<?>> CLIENT = new HashMap<>();

    private NativeNetworking() {}

    /** False when the type already has a receiver. */
    public static <T extends CustomPacketPayload> boolean clientHandler(
            CustomPacketPayload.Type<T> type, ClientPlayNetworking.PlayPayloadHandler<T> handler) {
        // putIfAbsent keeps the first receiver, so a second one for the same type changes nothing
        // and returns false.
        return CLIENT.putIfAbsent(type, handler) == null;
    }

    static void register() {
        NativeBus.event(RegisterPayloadHandlersEvent.class).addListener(event -> {
            final var registrar = event.registrar("1");
            registrar.playToClient(BossTelegraphPayload.TYPE, BossTelegraphPayload.STREAM_CODEC, NativeNetworking::receive);
            registrar.playToClient(ArenaDebrisPayload.TYPE, ArenaDebrisPayload.STREAM_CODEC, NativeNetworking::receive);
        });
    }

    /**
     * The cast holds because clientHandler only stores, under each type key, a handler typed for
     * that same payload.
     */
    @SuppressWarnings("unchecked")
    private static <T extends CustomPacketPayload> void receive(T payload, IPayloadContext context) {
        // A payload with no receiver registered is dropped.
        final var handler = (ClientPlayNetworking.PlayPayloadHandler<T>) CLIENT.get(payload.type());
        if (handler != null) handler.receive(payload, new ClientPlayNetworking.Context(Minecraft.getInstance()));
    }
}
