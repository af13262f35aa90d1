package fr.teltavel.epicka.json;

import fr.teltavel.epicka.Epicka;

import java.io.IOException;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class PlayerConfigCache {

    /**
     * Concurrent map because these methods can be reached from network handlers and server events;
     * null keys or configs are rejected.
     */
    private static final Map<UUID, JsonPlayer.PlayerMountConfig> configCache = new ConcurrentHashMap<>();

    /**
     * Charge la config depuis le disque et la met en cache.
     */
    public static void loadPlayer(UUID playerUUID) {
        // On any IOException nothing is cached, so getConfig returns null and mount list and
        // summon requests for this player are ignored.
        try {
            JsonPlayer.ensureConfigFile(playerUUID);
            JsonPlayer.PlayerMountConfig config = JsonPlayer.loadConfig(playerUUID);
            configCache.put(playerUUID, config);
        } catch (IOException e) {
            Epicka.LOGGER.error("[RpgMounts] Failed to load and cache config for player {}", playerUUID, e);
        }
    }

    /**
     * Supprime la config du cache, après l'avoir sauvegardée.
     */
    public static void unloadPlayer(UUID playerUUID) {
        // Save before removing so edits made through the cached object reach disk.
        savePlayer(playerUUID);
        configCache.remove(playerUUID);
    }

    /**
     * Sauvegarde la version en cache sur le disque.
     */
    public static void savePlayer(UUID playerUUID) {
        // No-op for players never loaded or already unloaded.
        JsonPlayer.PlayerMountConfig config = configCache.get(playerUUID);
        if (config != null) {
            try {
                JsonPlayer.saveConfig(playerUUID, config);
            } catch (IOException e) {
                Epicka.LOGGER.error("[RpgMounts] Failed to save config from cache for player {}", playerUUID, e);
            }
        }
    }

    /**
     * Récupère la config depuis le cache. Ne lit pas le disque.
     * @return La configuration du joueur ou null si non trouvée.
     */
    public static JsonPlayer.PlayerMountConfig getConfig(UUID playerUUID) {
        // Returns the live cached object; changes to it are written on the next savePlayer.
        return configCache.get(playerUUID);
    }

    /**
     * Met à jour l'objet de configuration dans le cache.
     */
    public static void updateConfig(UUID playerUUID, JsonPlayer.PlayerMountConfig config) {
        configCache.put(playerUUID, config);
    }
}
