// Stand-in.
package net.neoforged.fml.loading;

import java.nio.file.Path;

public enum FMLPaths {
    GAMEDIR, CONFIGDIR;
    private static Path root = Path.of("").toAbsolutePath();
    public static void loadAbsolutePaths(Path rootPath) { root = rootPath; }
    public Path get() { return this == GAMEDIR ? root : root.resolve("config"); }
}
