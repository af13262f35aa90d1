/*
 * Keeps a per-player config cache in step with server logins and logouts, and at server start
 * discards leftover mount entities. Login and logout of a server-side player load and unload that
 * player's cache entry by UUID. The start handler walks every entity in every loaded level, and
 * counts and logs the ones it removes.
 */
package fr.teltavel.epicka;

import fr.teltavel.epicka.json.PlayerConfigCache;

import java.util.Objects;
import java.util.UUID;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStartedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "epicka", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class CacheEventHandler {

    @SubscribeEvent
    public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        // The instanceof check limits cache loading to server-side players, so other player
        // entities never create an entry.
        if (event.getEntity() instanceof ServerPlayer) {
            PlayerConfigCache.loadPlayer(event.getEntity().getUUID());
        }
    }

    @SubscribeEvent
    public static void onPlayerLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        // Unloading by the same UUID pairs each logout with the entry its login loaded.
        if (event.getEntity() instanceof ServerPlayer) {
            PlayerConfigCache.unloadPlayer(event.getEntity().getUUID());
        }
    }


    @SubscribeEvent
    public static void onServerStarted(ServerStartedEvent event) {
        Epicka.LOGGER.info("[RpgMounts] Server started, scanning for orphaned mounts...");
        int cleanupCount = 0;

        for(ServerLevel level : event.getServer().getAllLevels()) {
            for(Entity entity : level.getEntities().getAll()) {
                // A mount is a named entity without passengers whose name parses as a UUID
                if (entity.hasCustomName() && entity.getPassengers().isEmpty()) {
                    try {
                        // The parse acts only as a test: UUID.fromString throws
                        // IllegalArgumentException for any name that is not a UUID, which skips
                        // the removal and the count below.
                        UUID.fromString(Objects.requireNonNull(entity.getCustomName()).getString());
                        entity.remove(Entity.RemovalReason.DISCARDED);
                        cleanupCount++;
                    } catch (IllegalArgumentException e) {
                        // Not a UUID, leave it alone
                    }
                }
            }
        }
        // Nothing is logged when no entity matched.
        if (cleanupCount > 0) Epicka.LOGGER.info("[RpgMounts] Cleaned up {} orphaned mounts.", cleanupCount);
    }
}
