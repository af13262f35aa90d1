/*
 * Checks the mod's two tool items on summoned entities, the startup removal of mounts left behind,
 * and the player's mount file around login and restart.
 */
package fr.teltavel.epicka;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.teltavel.epicka.json.PlayerConfigCache;

import java.nio.file.Files;

import net.minecraft.client.main.Main;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.animal.horse.AbstractHorse;

import org.junit.jupiter.api.Test;

class WorldTest {

    /**
     * getAllWithRemoved keeps removed entities in the search, so a mount cleaned up at startup can
     * still be found and checked.
     */
    private static Entity named(String name) {
        return Main.server.overworld().getAllWithRemoved().stream()
                .filter(e -> e.hasCustomName() && e.getCustomName().getString().equals(name)).findFirst().orElseThrow();
    }

    @Test
    void theNamerPrintsIdsAndTheMounterSeatsOnHorsesAndPigsOnly() throws Exception {
        Game.play("summon minecraft:cow");
        assertTrue(Game.play("use epicka:namer_item minecraft:cow").contains("[chat] [RpgMounts] Entity ID: minecraft:cow"));
        assertTrue(Game.play("use epicka:mounter_item minecraft:cow").contains("[chat] [RpgMounts] This entity cannot be mounted."));
        assertFalse(Main.player().isPassenger());

        Game.play("summon minecraft:horse", "use epicka:mounter_item minecraft:horse");
        assertTrue(Main.player().getVehicle() instanceof AbstractHorse);
        Game.play("summon minecraft:pig");
        // The player is still riding the horse, so mounting the pig is refused with this message.
        assertTrue(Game.play("use epicka:mounter_item minecraft:pig").contains("[chat] [RpgMounts] You are already riding an entity."));
        Game.play("dismount");
    }

    @Test
    void orphanedMountsAreRemovedWhenTheServerStarts() throws Exception {
        String uuid = "0b5c9d3e-8d8f-4f25-a3c7-5a1d2c3b4e5f";
        Game.play("summon minecraft:pig " + uuid, "summon minecraft:pig Bob");
        // Only the UUID-named pig counts as an orphan; the one named Bob is kept and then removed
        // by hand.
        assertTrue(Game.play("restart").contains("Cleaned up 1 orphaned mounts"));
        assertTrue(named(uuid).isRemoved());
        assertFalse(named("Bob").isRemoved());
        named("Bob").remove(Entity.RemovalReason.DISCARDED);
    }

    @Test
    void thePlayersListIsResetAtLoginAndKeptAcrossARestart() throws Exception {
        // Game wrote broken JSON before boot; by login it had been replaced with an empty mounts
        // list.
        assertEquals("{\"mounts\":[]}", Game.JSON_AT_LOGIN.replaceAll("\\s", ""));
        Game.play("/rpgmounts unlock Dev test:kept", "restart");
        assertTrue(Files.readString(Game.PLAYER_JSON).contains("test:kept"));
        // After the restart, both the file and the in-memory cache hold the entry unlocked before
        // it.
        assertTrue(PlayerConfigCache.getConfig(Main.player().getUUID()).mounts.stream().anyMatch(e -> e.idMonture.equals("test:kept")));
    }
}
