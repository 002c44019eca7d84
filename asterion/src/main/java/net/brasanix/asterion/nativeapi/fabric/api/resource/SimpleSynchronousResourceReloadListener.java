package net.brasanix.asterion.nativeapi.fabric.api.resource;

import net.minecraft.server.packs.resources.ResourceManagerReloadListener;

/**
 * A reload listener that reloads synchronously and is keyed by an identifier.
 */
public interface SimpleSynchronousResourceReloadListener
        extends IdentifiableResourceReloadListener, ResourceManagerReloadListener {
}
