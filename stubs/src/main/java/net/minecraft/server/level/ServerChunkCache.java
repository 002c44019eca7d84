// Stand-in.
package net.minecraft.server.level;

import java.util.List;
import java.util.Set;

public record ServerChunkCache(Set<List<Integer>> loaded) {
    public boolean hasChunk(int x, int z) { return loaded.contains(List.of(x, z)); }
}
