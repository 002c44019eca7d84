/*
 * Answers metadata queries by reading the wrapped NeoForge mod container on each call: the id
 * comes from the container itself and the name from its mod info's display name.
 */
package net.brasanix.asterion.nativeapi.loader.api;

import net.brasanix.asterion.nativeapi.loader.api.metadata.ModMetadata;

class NeoForgeModMetadata implements ModMetadata {
    final net.neoforged.fml.ModContainer mod;

    NeoForgeModMetadata(final NeoForgeModContainer neoForgeModContainer, final net.neoforged.fml.ModContainer mod) {
        this.mod = mod;
    }

    @Override
    public String getId() {
        return this.mod.getModId();
    }

    @Override
    public String getName() {
        return this.mod.getModInfo().getDisplayName();
    }
}
