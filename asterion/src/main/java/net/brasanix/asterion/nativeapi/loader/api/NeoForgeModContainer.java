/*
 * Adapts a NeoForge mod container to the loader's container view; each getMetadata call builds a
 * new metadata wrapper over the same NeoForge container.
 */
package net.brasanix.asterion.nativeapi.loader.api;

import net.brasanix.asterion.nativeapi.loader.api.metadata.ModMetadata;

class NeoForgeModContainer implements ModContainer {
    final net.neoforged.fml.ModContainer mod;

    NeoForgeModContainer(final FabricLoader.Instance instance, final net.neoforged.fml.ModContainer mod) {
        this.mod = mod;
    }

    @Override
    public ModMetadata getMetadata() {
        return new NeoForgeModMetadata(this, mod);
    }
}
