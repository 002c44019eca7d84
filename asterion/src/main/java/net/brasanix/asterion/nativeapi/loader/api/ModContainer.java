/*
 * Describes a loaded mod; implementers supply only metadata, because the containing mod defaults
 * to empty and the root paths to an empty list.
 */
package net.brasanix.asterion.nativeapi.loader.api;

import java.nio.file.Path;
import java.util.List;
import java.util.Optional;

import net.brasanix.asterion.nativeapi.loader.api.metadata.ModMetadata;

public interface ModContainer {
    ModMetadata getMetadata();
    default Optional<ModContainer> getContainingMod() { return Optional.empty(); }
    default List<Path> getRootPaths() { return List.of(); }
}
