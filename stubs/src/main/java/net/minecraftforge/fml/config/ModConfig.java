// Stand-in for Forge: a config file, config/<modid>-<type>.toml, loaded and corrected by its spec.
package net.minecraftforge.fml.config;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.loading.FMLPaths;

public class ModConfig {
    public enum Type { COMMON }

    private final ForgeConfigSpec spec;
    private final Path file;
    private String loadedText;

    public ModConfig(Type type, ForgeConfigSpec spec, String modId) {
        this.spec = spec;
        this.file = FMLPaths.CONFIGDIR.get().resolve(modId + "-" + type.name().toLowerCase() + ".toml");
    }

    /** Loads the file when it is new or changed on disk and writes back what the spec corrects. */
    public boolean loadIfChanged() throws IOException {
        if (Files.exists(file) && Files.readString(file).equals(loadedText)) return false;
        Files.createDirectories(file.getParent());
        try (CommentedFileConfig config = CommentedFileConfig.builder(file, TomlFormat.instance()).preserveInsertionOrder().sync().build()) {
            config.load();
            if (spec.correct(config)) config.save();
        }
        loadedText = Files.readString(file);
        return true;
    }
}
