// Stand-in.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.BlockHitResult;

public class ServerLevel extends Level {
    public final List<ServerPlayer> players = new ArrayList<>();
    public final ServerChunkCache chunks = new ServerChunkCache(new HashSet<>());
    public final Set<BlockPos> wet = new HashSet<>();
    public final List<ParticleOptions> particles = new ArrayList<>();
    public final RandomSource random = new RandomSource(0L);
    public BlockHitResult clipResult;
    public List<ServerPlayer> players() { return players; }
    public ServerChunkCache getChunkSource() { return chunks; }
    public RandomSource getRandom() { return random; }
    public FluidState getFluidState(BlockPos pos) { return new FluidState(!wet.contains(pos)); }
    /**
     * Returns preset clipResult, ignoring context; the real method ray-traces.
     */
    public BlockHitResult clip(ClipContext context) { return clipResult; }
    /**
     * Just records the option and echoes count; Minecraft returns players reached.
     */
    public <T extends ParticleOptions> int sendParticles(T type, double x, double y, double z, int count,
            double xDist, double yDist, double zDist, double speed) {
        particles.add(type);
        return count;
    }
}
