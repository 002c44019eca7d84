/*
 * Wraps client-side custom payload handling: registerGlobalReceiver hands handlers to
 * NativeNetworking, canSend checks the server connection for a channel, and send pushes payloads
 * to the server through NeoForge.
 */
package net.brasanix.asterion.nativeapi.fabric.api.client.networking.v1;

import net.brasanix.asterion.neoforge.NativeNetworking;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.client.network.ClientPacketDistributor;

/** Client play networking corresponding to Fabric's API used by Asterion. */
public final class ClientPlayNetworking {
    private ClientPlayNetworking() {
    }

    public record Context(Minecraft client) {
        public LocalPlayer player() {
            // Reads the client's player field on every call, so it reflects the player at that
            // moment.
            return this.client.player;
        }
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends CustomPacketPayload> {
        void receive(T payload, Context context);
    }

    public static <T extends CustomPacketPayload> boolean registerGlobalReceiver(
            final CustomPacketPayload.Type<T> type, final PlayPayloadHandler<T> handler) {
        return NativeNetworking.clientHandler(type, handler);
    }

    public static boolean canSend(final CustomPacketPayload.Type<?> type) {
        final ClientPacketListener connection = Minecraft.getInstance().getConnection();
        // False with no active connection; otherwise true only if the connection reports a channel
        // for this payload type.
        return connection != null && connection.hasChannel(type);
    }

    public static void send(final CustomPacketPayload payload) {
        // No canSend check happens here.
        ClientPacketDistributor.sendToServer(payload);
    }
}
