/*
 * Exposes read-only loader queries through one shared instance: getInstance returns the single
 * Instance, which holds no state of its own and answers each query by reading NeoForge's ModList
 * or FMLPaths at call time. Mod containers are wrapped afresh on each lookup, so two lookups of
 * the same id give distinct wrapper objects over the same NeoForge container.
 */
package net.brasanix.asterion.nativeapi.loader.api;

import java.nio.file.Path;
import java.util.Collection;
import java.util.Optional;

import net.neoforged.fml.ModList;
import net.neoforged.fml.loading.FMLPaths;

/**
 * Read-only mod/loader introspection mirroring Fabric's {@code FabricLoader},
 * backed by the NeoForge {@code ModList}.
 */
public interface FabricLoader {
    static FabricLoader getInstance() {
        return Instance.VALUE;
    }

    boolean isModLoaded(String modId);

    boolean isDevelopmentEnvironment();

    Path getGameDir();

    Path getConfigDir();

    Optional<ModContainer> getModContainer(String modId);

    Collection<ModContainer> getAllMods();

    final class Instance implements FabricLoader {
        private static final FabricLoader VALUE = new Instance();

        @Override
        public boolean isModLoaded(String modId) {
            return ModList.get().isLoaded(modId);
        }

        @Override
        public boolean isDevelopmentEnvironment() {
            // NeoForge has no Fabric dev-env distinction.
            return false;
        }

        @Override
        public Path getGameDir() {
            return FMLPaths.GAMEDIR.get();
        }

        @Override
        public Path getConfigDir() {
            return FMLPaths.CONFIGDIR.get();
        }

        @Override
        public Optional<ModContainer> getModContainer(String modId) {
            return ModList.get().getModContainerById(modId).map(mod -> new NeoForgeModContainer(this, mod));
        }

        @Override
        public Collection<ModContainer> getAllMods() {
            // Each listed mod is looked up again by its id; orElseThrow makes the whole listing
            // fail if any listed id yields no container.
            return ModList.get().getMods().stream()
                    .map(info -> getModContainer(info.getModId()).orElseThrow())
                    .toList();
        }
    }
}
