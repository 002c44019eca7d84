// Stand-in.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Entity {
    public UUID uuid = UUID.randomUUID();
    public Vec3 position = Vec3.ZERO;
    public float height;
    private final Level level;
    public Entity(Level level) { this.level = level; }
    public UUID getUUID() { return uuid; }
    public Level level() { return level; }
    public Vec3 position() { return position; }
    public float getBbHeight() { return height; }
}
