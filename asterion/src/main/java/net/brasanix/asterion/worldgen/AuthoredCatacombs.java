/*
 * Reads the authoredCatacombs switch from asterion.properties in the loader's config directory,
 * anew on every call. A missing or unreadable file gives false. So does an absent key, or any
 * value other than true, ignoring case.
 */
package net.brasanix.asterion.worldgen;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.util.Properties;

import net.brasanix.asterion.nativeapi.loader.api.FabricLoader;

public final class AuthoredCatacombs {
    private AuthoredCatacombs() {}

    public static boolean enabled() {
        final Properties settings = new Properties();
        try (Reader reader = Files.newBufferedReader(FabricLoader.getInstance().getConfigDir().resolve("asterion.properties"))) {
            settings.load(reader);
        } catch (final IOException e) {
            // No settings file: the default layout.
            return false;
        }
        return Boolean.parseBoolean(settings.getProperty("authoredCatacombs"));
    }
}
