/*
 * Collects falling-debris fragments per server level and sends them to nearby players as a network
 * payload, alongside server-side particle bursts at arena doors. queue adds fragments to a
 * per-level batch, and entranceBurst both spawns particles and queues a three-ring pattern of
 * ceiling fragments through queue. flush sends each player the queued fragments near them, then
 * empties every batch. clear(level) drops one level's batch and sends its players an empty
 * payload, while clear() drops all batches without sending anything.
 */
package net.brasanix.asterion.worldgen;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import net.brasanix.asterion.Asterion;
import net.brasanix.asterion.nativeapi.fabric.api.networking.v1.ServerPlayNetworking;
import net.brasanix.asterion.network.ArenaDebrisPayload;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

public final class ArenaDebris {
    /**
     * Identity-keyed, so each level instance keeps its own batch until flush or clear removes it.
     */
    private static final Map<ServerLevel, List<ArenaDebrisPayload.Fragment>> PENDING = new IdentityHashMap<>();

    private ArenaDebris() {
    }

    public static void queue(ServerLevel level, Vec3 position, Vec3 velocity) {
        // Random scale in the range 0.55 to 0.95.
        queue(level, position, velocity, 0.55F + level.getRandom().nextFloat() * 0.40F);
    }

    public static void queue(ServerLevel level, Vec3 position, Vec3 velocity, float scale) {
        List<ArenaDebrisPayload.Fragment> batch =
                PENDING.computeIfAbsent(level, ignored -> new ArrayList<>());
        /* Cap the queued batch per level so a client is never flooded with fragments. */
        if (batch.size() < 96) {
            // Fragments past the 96th are silently dropped until flush empties the batch.
            batch.add(new ArenaDebrisPayload.Fragment(position, velocity, scale));
        }
    }

    /**
     * Dust burst at a door: a cloud in front of the opening, a surge of deepslate chips and
     * a slow descent of fragments from the ceiling.
     *
     * @param inward direction from the door into the room
     * @param height height of the opening, scales the smoke cloud
     */
    public static void entranceBurst(ServerLevel level, BlockPos door, Vec3 inward, double height) {
        // Point 1.8 blocks into the room from the bottom centre of the door block.
        Vec3 front = Vec3.atBottomCenterOf(door).add(inward.scale(1.8));
        level.sendParticles(Asterion.DOOR_SMOKE, front.x, front.y + height * 0.45, front.z,
                140, 2.4, height * 0.4, 2.4, 0.13);
        BlockParticleOption chips =
                new BlockParticleOption(ParticleTypes.BLOCK, Blocks.DEEPSLATE.defaultBlockState());
        level.sendParticles(chips, front.x, front.y + 2.0, front.z, 100, 2.8, 1.8, 2.8, 0.22);
        // With authored catacombs the ceiling is a fixed Y of 93; otherwise it is 22 blocks above
        // the door.
        double radius = AuthoredCatacombs.enabled() ? 56 : 48;
        double roof = AuthoredCatacombs.enabled() ? 93 : door.getY() + 22;
        /* Three rings of eight sectors; odd rings are offset by half a sector. */
        for (int ring = 0; ring < 3; ring++) {
            for (int sector = 0; sector < 8; sector++) {
                // The ring origins are centred on world x 0.5, z 0.5, not on the door. For
                // example, ring 1, sector 2 with radius 48 gives an angle of 2.5·π/4 (112.5°) and
                // r = 32.
                double angle = (sector + 0.5 * (ring & 1)) * Math.PI / 4.0;
                double r = radius * (ring + 1) / 3.0;
                Vec3 origin = new Vec3(0.5 + Math.cos(angle) * r, roof, 0.5 + Math.sin(angle) * r);
                // Shifting a floored block coordinate right by 4 gives its chunk coordinate;
                // origins over unloaded chunks are skipped.
                if (!level.getChunkSource().hasChunk(
                        Mth.floor(origin.x) >> 4,
                        Mth.floor(origin.z) >> 4)) {
                    continue;
                }
                // Outer rings fall faster and are larger: ring 2 gets a downward speed of 0.35 and
                // a scale of 0.69.
                queue(level, origin,
                        new Vec3(Math.cos(angle) * 0.06, -0.25 - ring * 0.05, Math.sin(angle) * 0.06),
                        0.45F + ring * 0.12F);
                level.sendParticles(Asterion.DOOR_SMOKE,
                        origin.x, origin.y, origin.z, 5, 1.2, 0.3, 1.2, 0.025);
            }
        }
    }

    public static void flush(MinecraftServer server) {
        for (Map.Entry<ServerLevel, List<ArenaDebrisPayload.Fragment>> entry : PENDING.entrySet()) {
            for (ServerPlayer player : entry.getKey().players()) {
                // Skip players whose client cannot receive this payload type.
                if (!ServerPlayNetworking.canSend(player, ArenaDebrisPayload.TYPE)) {
                    continue;
                }
                /* Only fragments within range of this player. */
                List<ArenaDebrisPayload.Fragment> nearby = entry.getValue().stream()
                        .filter(f -> f.position().distanceToSqr(player.position()) < 96.0 * 96.0)
                        .toList();
                if (!nearby.isEmpty()) {
                    ServerPlayNetworking.send(player,
                            new ArenaDebrisPayload(nearby, entry.getKey().getRandom().nextLong()));
                }
            }
        }
        // Cleared only after all levels are processed, so each queued fragment is sent in at most
        // one flush.
        PENDING.clear();
    }

    public static void clear(ServerLevel level) {
        PENDING.remove(level);
        for (ServerPlayer player : level.players()) {
            if (ServerPlayNetworking.canSend(player, ArenaDebrisPayload.TYPE)) {
                // Sends an empty fragment list with seed 0 to every player able to receive it.
                ServerPlayNetworking.send(player, new ArenaDebrisPayload(List.of(), 0L));
            }
        }
    }

    public static void clear() {
        // Unlike clear(level), this sends nothing to players.
        PENDING.clear();
    }
}
