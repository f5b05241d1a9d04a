// Stand-in for Forge 47.
package net.minecraftforge.fml.loading;

import java.nio.file.Path;

public enum FMLPaths {
    GAMEDIR(""), CONFIGDIR("config");

    private final String relative;
    private Path absolute;

    FMLPaths(String relative) { this.relative = relative; }

    public static void loadAbsolutePaths(Path root) {
        for (FMLPaths path : values()) {
            path.absolute = root.resolve(path.relative).toAbsolutePath().normalize();
            path.absolute.toFile().mkdirs();
        }
    }

    public Path get() { return absolute; }
}
