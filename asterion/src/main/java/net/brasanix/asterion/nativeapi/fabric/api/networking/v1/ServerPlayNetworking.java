/*
 * Sends custom payloads to one player. canSend is false when the player has no connection, or when
 * the connection lacks the payload's channel. send hands the payload to NeoForge's
 * PacketDistributor and makes no such check itself.
 */
package net.brasanix.asterion.nativeapi.fabric.api.networking.v1;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.PacketDistributor;

public final class ServerPlayNetworking {
    private ServerPlayNetworking() {}

    public static boolean canSend(final ServerPlayer player, final CustomPacketPayload.Type<?> type) {
        // False with no connection, or when the client lacks this payload channel.
        return player.connection != null && player.connection.hasChannel(type);
    }

    public static void send(final ServerPlayer player, final CustomPacketPayload payload) {
        PacketDistributor.sendToPlayer(player, payload);
    }
}
