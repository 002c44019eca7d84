package net.brasanix.asterion.nativeapi.fabric.api.biome.v1;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.biome.Biome;

/** Small slice of Fabric's biome selection context needed by Asterion's biome modifications. */
public interface BiomeSelectionContext {
    ResourceKey<Biome> getBiomeKey();

    Biome getBiome();

    Holder<Biome> getBiomeRegistryEntry();

    /**
     * Tests membership through the registry holder, since tags are attached to the holder rather
     * than the Biome value.
     */
    default boolean hasTag(final TagKey<Biome> tag) {
        return getBiomeRegistryEntry().is(tag);
    }
}
