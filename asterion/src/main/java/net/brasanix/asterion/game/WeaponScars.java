/*
 * Sends marks on the ground and on walls to nearby clients as BossTelegraphPayload packets. arc
 * chains eight line segments around a facing, and wallSlash ray-casts to a wall face; every
 * payload takes a fresh id from a shared counter and goes to players within 96 blocks who can
 * receive its type.
 */
package net.brasanix.asterion.game;

import net.brasanix.asterion.nativeapi.fabric.api.networking.v1.ServerPlayNetworking;
import net.brasanix.asterion.network.BossTelegraphPayload;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public final class WeaponScars {
    /**
     * Decremented after each use, so successive payloads get ids -1, -2, -3 and so on.
     */
    private static int serial = -1;

    private WeaponScars() {
    }

    public static void line(final ServerLevel level, final Vec3 from, final Vec3 to) {
        // Height is dropped, so from (0,64,0) to (3,70,4) gives length 5 and direction
        // (0.6,0,0.8); segments under 0.05 or over 16 blocks are not sent.
        final Vec3 horizontal = to.subtract(from).multiply(1.0D, 0.0D, 1.0D);
        final double length = horizontal.length();
        if (length < 0.05D || length > 16.0D) return;
        final BossTelegraphPayload payload = new BossTelegraphPayload(
                from, horizontal.normalize(), (float) length, 600, 7, serial--, 0.0F, 0.065F, 0.0F);
        for (final ServerPlayer player : level.players()) {
            if (player.position().distanceToSqr(from) < 96.0D * 96.0D
                    && ServerPlayNetworking.canSend(player, BossTelegraphPayload.TYPE)) {
                ServerPlayNetworking.send(player, payload);
            }
        }
    }

    public static void arc(final ServerLevel level, final Vec3 origin, final float yaw, final double radius) {
        // Adding 90 degrees makes (cos, sin) equal (-sin yaw, cos yaw), the horizontal direction
        // that yaw faces.
        final double angle = Math.toRadians(yaw + 90.0F);
        final double spread = Math.PI / 4.0D;
        Vec3 previous = origin.add(Math.cos(angle - spread) * radius, 0.0D, Math.sin(angle - spread) * radius);
        // Sweeps an eighth turn each side of the facing in 8 equal chords; with spread pi/4 each
        // chord spans pi/16.
        for (int step = 1; step <= 8; step++) {
            final double chordEnd = angle - spread + (spread * 2.0D * step / 8.0D);
            // Each chord is 2r·sin(pi/32), about 0.196r, so line drops every chord when the radius
            // is under about 0.26 or over about 81.6.
            final Vec3 next = origin.add(Math.cos(chordEnd) * radius, 0.0D, Math.sin(chordEnd) * radius);
            line(level, previous, next);
            previous = next;
        }
    }

    public static void wallSlash(final ServerLevel level, final Entity attacker,
                                 final float yaw, final float tilt) {
        final Vec3 origin = attacker.position().add(0.0D, attacker.getBbHeight() * 0.5D, 0.0D);
        final Vec3 direction = Vec3.directionFromRotation(0.0F, yaw);
        final BlockHitResult hit = level.clip(new ClipContext(origin, origin.add(direction.scale(7.0D)),
                ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, attacker));
        // Only a side face of a block with no fluid qualifies; floors, ceilings, misses and
        // waterlogged blocks send nothing.
        if (hit.getType() != HitResult.Type.BLOCK || hit.getDirection().getAxis().isVertical()
                || !level.getFluidState(hit.getBlockPos()).isEmpty()) return;
        final Vec3 normal = hit.getDirection().getUnitVec3();
        // Pushes the mark 0.012 outward so it sits just off the wall face rather than on it.
        final Vec3 center = hit.getLocation().add(normal.scale(0.012D));
        final BossTelegraphPayload payload = new BossTelegraphPayload(
                center, normal, 3.5F, 600, 8, serial--, tilt, 0.06F, 0.0F);
        for (final ServerPlayer player : level.players()) {
            if (player.position().distanceToSqr(center) < 96.0D * 96.0D
                    && ServerPlayNetworking.canSend(player, BossTelegraphPayload.TYPE)) {
                ServerPlayNetworking.send(player, payload);
            }
        }
    }
}
