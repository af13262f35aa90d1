// Stand-in for Forge: the game's folders under the launcher's game dir.
package net.minecraftforge.fml.loading;

import java.nio.file.Path;

public enum FMLPaths {
    CONFIGDIR;

    /** Set by the launcher from --gameDir. */
    public static Path gameDir = Path.of("run");

    public Path get() {
        return gameDir.resolve("config");
    }
}
