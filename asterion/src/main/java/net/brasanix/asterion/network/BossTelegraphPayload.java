/*
 * A clientbound telegraph made of two vectors and seven numbers. write emits the components in
 * declaration order, and the buffer constructor reads them back in that same order, so matching
 * calls must stay aligned. Swapping two ints, such as kind and id, on one side only would still
 * decode without error, but with the values exchanged.
 */
package net.brasanix.asterion.network;

import net.brasanix.asterion.Asterion;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.phys.Vec3;

public record BossTelegraphPayload(
        Vec3 origin, Vec3 direction, float length, int lifetime, int kind, int id, float tilt, float width, float extra)
        implements CustomPacketPayload {
    public static final Type<BossTelegraphPayload> TYPE = new Type<>(Asterion.id("boss_telegraph"));
    public static final StreamCodec<FriendlyByteBuf, BossTelegraphPayload> STREAM_CODEC =
            StreamCodec.ofMember(BossTelegraphPayload::write, BossTelegraphPayload::new);

    /**
     * Private, and used only as the codec's decoder.
     */
    private BossTelegraphPayload(final FriendlyByteBuf buf) {
        this(buf.readVec3(), buf.readVec3(), buf.readFloat(), buf.readInt(), buf.readInt(), buf.readInt(),
                buf.readFloat(), buf.readFloat(), buf.readFloat());
    }

    private void write(final FriendlyByteBuf buf) {
        buf.writeVec3(origin);
        buf.writeVec3(direction);
        buf.writeFloat(length);
        buf.writeInt(lifetime);
        buf.writeInt(kind);
        buf.writeInt(id);
        buf.writeFloat(tilt);
        buf.writeFloat(width);
        buf.writeFloat(extra);
    }

    @Override
    public Type<BossTelegraphPayload> type() {
        return TYPE;
    }
}
