/*
 * A clientbound batch of debris fragments, each a position, velocity and scale, plus one seed.
 * write emits a fragment count, then two vectors and a float per fragment, then the seed. read
 * consumes the same fields in the same order, so the two methods must change together.
 */
package net.brasanix.asterion.network;

import java.util.ArrayList;
import java.util.List;

import net.brasanix.asterion.Asterion;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.phys.Vec3;

public record ArenaDebrisPayload(List<Fragment> fragments, long seed) implements CustomPacketPayload {
    public static final Type<ArenaDebrisPayload> TYPE = new Type<>(Asterion.id("arena_debris"));
    public static final StreamCodec<FriendlyByteBuf, ArenaDebrisPayload> STREAM_CODEC =
            StreamCodec.ofMember(ArenaDebrisPayload::write, ArenaDebrisPayload::read);

    private static ArenaDebrisPayload read(final FriendlyByteBuf buf) {
        final List<Fragment> fragments = new ArrayList<>();
        // A count of zero or less reads no fragments; an empty batch is just its count and its
        // seed.
        for (int left = buf.readInt(); left > 0; left--) {
            fragments.add(new Fragment(buf.readVec3(), buf.readVec3(), buf.readFloat()));
        }
        // The seed comes after the fragments on the wire, so it is read only after the loop.
        return new ArenaDebrisPayload(fragments, buf.readLong());
    }

    private void write(final FriendlyByteBuf buf) {
        buf.writeInt(fragments.size());
        for (final Fragment fragment : fragments) {
            buf.writeVec3(fragment.position());
            buf.writeVec3(fragment.velocity());
            buf.writeFloat(fragment.scale());
        }
        buf.writeLong(seed);
    }

    @Override
    public Type<ArenaDebrisPayload> type() {
        return TYPE;
    }

    public record Fragment(Vec3 position, Vec3 velocity, float scale) {
    }
}
