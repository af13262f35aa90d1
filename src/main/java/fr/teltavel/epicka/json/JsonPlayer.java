/*
 * Stores each player's mount list as pretty-printed JSON at config/epicka/<uuid>.json.
 * ensureConfigFile must run before loadConfig, because loadConfig opens the file directly and
 * throws IOException if it is missing. ensureConfigFile replaces a missing, empty, unparsable or
 * null-parsing file with an empty mount list, and saveConfig rewrites the whole file from the
 * object given.
 */
package fr.teltavel.epicka.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraftforge.fml.loading.FMLPaths;

public class JsonPlayer {

    /**
     * Gson instances are thread-safe, so one shared instance serves every call.
     */
    private static final Gson   GSON     = new GsonBuilder().setPrettyPrinting().create();
    /**
     * Resolved once when the class loads, so the folder stays fixed for the rest of the run.
     */
    private static final Path   CONFIG_DIR = FMLPaths.CONFIGDIR.get().resolve("epicka");
    private static final String FILE_EXT   = ".json";

    public static class MountEntry {
        /**
         * Holds an entity type ID such as "minecraft:pig", which the network handlers compare by
         * exact string.
         */
        public String  idMonture;
        /**
         * Only entries with this flag set are listed to the client or allowed to be summoned.
         */
        public boolean enable;
        public MountEntry(String idMonture, boolean enable) {
            this.idMonture = idMonture;
            this.enable    = enable;
        }
    }

    public static class PlayerMountConfig {
        /**
         * Starts empty, so a fresh config serializes as {"mounts": []}.
         */
        public List<MountEntry> mounts = new ArrayList<>();
    }

    /**
     * Crée ou réinitialise le fichier <uuid>.json si absent, vide ou invalide.
     */
    public static void ensureConfigFile(UUID uuid) throws IOException {
        if (!Files.exists(CONFIG_DIR)) {
            Files.createDirectories(CONFIG_DIR);
        }
        Path file = CONFIG_DIR.resolve(uuid.toString() + FILE_EXT);

        boolean create = false;
        if (!Files.exists(file)) {
            create = true;
        } else if (Files.size(file) == 0L) {
            create = true;
        } else {
            try (Reader reader = Files.newBufferedReader(file)) {
                PlayerMountConfig config = GSON.fromJson(reader, PlayerMountConfig.class);
                // Gson returns null for a file holding only whitespace or the JSON literal null.
                if (config == null) {
                    create = true;
                }
            } catch (JsonSyntaxException | IOException e) {
                // A file that is only partly valid also lands here and is replaced as a whole, so
                // any entries it held are lost.
                create = true;
            }
        }

        if (create) {
            writeDefaultConfig(file);
        }
    }

    private static void writeDefaultConfig(Path file) throws IOException {
        PlayerMountConfig cfg = new PlayerMountConfig();
        // TRUNCATE_EXISTING stops shorter new content from leaving old bytes after it.
        try (Writer writer = Files.newBufferedWriter(file,
                StandardOpenOption.CREATE,
                StandardOpenOption.TRUNCATE_EXISTING)) {
            GSON.toJson(cfg, writer);
        }
    }

    /**
     * Charge la config d’un joueur. Retourne un objet vide si le fichier ne contient aucune donnée.
     */
    public static PlayerMountConfig loadConfig(UUID uuid) throws IOException {
        Path file = CONFIG_DIR.resolve(uuid.toString() + FILE_EXT);
        try (Reader reader = Files.newBufferedReader(file)) {
            PlayerMountConfig config = GSON.fromJson(reader, PlayerMountConfig.class);
            // A null parse result becomes an empty config, so callers always get an object back.
            return config != null ? config : new PlayerMountConfig();
        }
    }

    /**
     * Écrase le fichier JSON du joueur avec l'objet fourni.
     */
    public static void saveConfig(UUID uuid, PlayerMountConfig cfg) throws IOException {
        Path file = CONFIG_DIR.resolve(uuid.toString() + FILE_EXT);
        // Writes the object as it is, replacing everything that was on disk.
        try (Writer writer = Files.newBufferedWriter(file,
                StandardOpenOption.CREATE,
                StandardOpenOption.TRUNCATE_EXISTING)) {
            GSON.toJson(cfg, writer);
        }
    }

}
