// Stand-in.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public class ClientPacketListener {
    public final Set<CustomPacketPayload.Type<?>> channels = new HashSet<>();
    public final List<CustomPacketPayload> sent = new ArrayList<>();
    public boolean hasChannel(CustomPacketPayload.Type<?> type) { return channels.contains(type); }
    /**
     * Records rather than sends, unlike the real listener.
     */
    public void send(CustomPacketPayload payload) { sent.add(payload); }
}
