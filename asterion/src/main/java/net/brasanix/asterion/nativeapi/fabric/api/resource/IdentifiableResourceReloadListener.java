package net.brasanix.asterion.nativeapi.fabric.api.resource;

import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.PreparableReloadListener;

/**
 * A reload listener that carries a stable {@link Identifier}.
 */
public interface IdentifiableResourceReloadListener extends PreparableReloadListener {
    /** A stable identifier for this listener. */
    Identifier getFabricId();
}
