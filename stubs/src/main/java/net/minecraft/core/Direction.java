// Stand-in.
package net.minecraft.core;

import net.minecraft.world.phys.Vec3;

public enum Direction {
    DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);
    private final Vec3 normal;
    Direction(int x, int y, int z) { normal = new Vec3(x, y, z); }
    public Vec3 getUnitVec3() { return normal; }
    public Axis getAxis() { return normal.x != 0 ? Axis.X : normal.y != 0 ? Axis.Y : Axis.Z; }
    public enum Axis {
        X, Y, Z;
        public boolean isVertical() { return this == Y; }
    }
}
