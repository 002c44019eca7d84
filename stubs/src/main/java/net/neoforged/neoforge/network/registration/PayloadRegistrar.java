// Stand-in.
package net.neoforged.neoforge.network.registration;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

public class PayloadRegistrar {
    public final Map<CustomPacketPayload.Type<?>, Entry<?>> playToClient = new LinkedHashMap<>();
    /**
     * This only records the codec and handler and returns void, while NeoForge registers the
     * payload and returns the registrar for chaining.
     */
    public <T extends CustomPacketPayload> void playToClient(CustomPacketPayload.Type<T> type, StreamCodec<FriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
        playToClient.put(type, new Entry<>(codec, handler));
    }
    public record Entry<T extends CustomPacketPayload>(StreamCodec<FriendlyByteBuf, T> codec, IPayloadHandler<T> handler) { }
}
