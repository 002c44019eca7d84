// Stand-in.
package net.minecraft.world.phys;

import java.util.Objects;

import net.minecraft.core.BlockPos;

public class Vec3 {
    public static final Vec3 ZERO = new Vec3(0.0D, 0.0D, 0.0D);
    public final double x, y, z;
    public Vec3(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public static Vec3 atBottomCenterOf(BlockPos pos) { return new Vec3(pos.x() + 0.5D, pos.y(), pos.z() + 0.5D); }
    /**
     * Uses exact Math trig in doubles, whereas Minecraft's version goes through Mth's float sine
     * table.
     */
    public static Vec3 directionFromRotation(float pitch, float yaw) {
        final double p = Math.toRadians(pitch);
        final double w = Math.toRadians(yaw);
        return new Vec3(-Math.sin(w) * Math.cos(p), -Math.sin(p), Math.cos(w) * Math.cos(p));
    }
    public Vec3 add(double dx, double dy, double dz) { return new Vec3(x + dx, y + dy, z + dz); }
    public Vec3 add(Vec3 other) { return add(other.x, other.y, other.z); }
    public Vec3 subtract(Vec3 other) { return add(-other.x, -other.y, -other.z); }
    public Vec3 multiply(double fx, double fy, double fz) { return new Vec3(x * fx, y * fy, z * fz); }
    public Vec3 scale(double factor) { return multiply(factor, factor, factor); }
    public double length() { return Math.sqrt(x * x + y * y + z * z); }
    public Vec3 normalize() {
        final double length = length();
        return length < 1.0E-5D ? ZERO : new Vec3(x / length, y / length, z / length);
    }
    public double distanceToSqr(Vec3 other) {
        final Vec3 d = subtract(other);
        return d.x * d.x + d.y * d.y + d.z * d.z;
    }
    @Override public boolean equals(Object other) { return other instanceof Vec3 v && v.x == x && v.y == y && v.z == z; }
    @Override public int hashCode() { return Objects.hash(x, y, z); }
}
