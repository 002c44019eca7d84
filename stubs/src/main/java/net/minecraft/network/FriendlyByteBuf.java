// Stand-in.
package net.minecraft.network;

import java.nio.ByteBuffer;

import net.minecraft.world.phys.Vec3;

public class FriendlyByteBuf {
    /**
     * Fixed at 65536 bytes, so overflow throws, unlike a growable Netty buffer.
     */
    private final ByteBuffer bytes = ByteBuffer.allocate(1 << 16);
    private int reader;
    public void writeInt(int value) { bytes.putInt(value); }
    public void writeLong(long value) { bytes.putLong(value); }
    public void writeFloat(float value) { bytes.putFloat(value); }
    public void writeVec3(Vec3 value) { bytes.putDouble(value.x).putDouble(value.y).putDouble(value.z); }
    public int readInt() { return bytes.getInt(advance(4)); }
    public long readLong() { return bytes.getLong(advance(8)); }
    public float readFloat() { return bytes.getFloat(advance(4)); }
    public Vec3 readVec3() { return new Vec3(bytes.getDouble(advance(8)), bytes.getDouble(advance(8)), bytes.getDouble(advance(8))); }
    private int advance(int size) {
        reader += size;
        return reader - size;
    }
}
