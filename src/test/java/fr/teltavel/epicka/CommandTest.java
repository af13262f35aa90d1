/*
 * Runs /rpgmounts subcommands through Game.play and checks the chat, console and tab lines they
 * print, the vehicle they seat the player on and the saved mount file. All tests share one booted
 * game, so the ones that change a config key, the op level or the open screen put it back, mostly
 * in finally blocks.
 */
package fr.teltavel.epicka;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import net.minecraft.client.main.Main;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.Entity;

import org.junit.jupiter.api.Test;

class CommandTest {

    /**
     * Whitespace is stripped so the assertions match however the file is indented; for example
     * "enable": true is compared as "enable":true.
     */
    private static String mountList() throws Exception {
        return Files.readString(Game.PLAYER_JSON).replaceAll("\\s", "");
    }

    @Test
    void mountSpawnsANamedProtectedMountAndSeatsThePlayer() throws Exception {
        // Particles are on only for this spawn; the x100 below is the default
        // mountSpawnParticlesAmount that LoadTest checks.
        Game.setConfig("enableMountSpawnParticles", "true");
        try {
            String out = Game.play("/rpgmounts mount minecraft:horse");
            assertTrue(out.contains("[chat] Spawned and mounted minecraft:horse"), out);
            assertTrue(out.contains("[particles] minecraft:flame x100"), out);
        } finally {
            Game.setConfig("enableMountSpawnParticles", "false");
        }
        Entity mount = Main.player().getVehicle();
        assertEquals("minecraft:horse", BuiltInRegistries.ENTITY_TYPE.getKey(mount.getType()).toString());
        // The mount is named after the rider's UUID, the mark that the dismount and startup
        // cleanups in RidingTest and WorldTest act on.
        assertEquals(Main.player().getUUID().toString(), mount.getCustomName().getString());
        assertTrue(mount.isInvulnerableTo("generic"));

        // A player id and a misspelt id both fail to create an entity and leave the current mount
        // in place.
        assertTrue(Game.play("/rpgmounts mount minecraft:player").contains("[chat] [RpgMounts] Could not create entity: minecraft:player"));
        assertTrue(Game.play("/rpgmounts mount minecraft:hors").contains("[chat] [RpgMounts] Could not create entity: minecraft:hors"));
        assertSame(mount, Main.player().getVehicle(), "an unknown id spawns nothing");
        // The removal only shows after the tick that follows the dismount.
        Game.play("dismount", "tick");
        assertTrue(mount.isRemoved());
    }

    @Test
    void unlockAndDisableEditAndSaveThePlayersList() throws Exception {
        assertTrue(Game.play("/rpgmounts unlock Dev test:alpha").contains("[chat] Unlocked mount test:alpha for Dev"));
        assertTrue(mountList().contains("{\"idMonture\":\"test:alpha\",\"enable\":true}"), mountList());
        Game.play("/rpgmounts disable Dev test:alpha");
        assertTrue(mountList().contains("{\"idMonture\":\"test:alpha\",\"enable\":false}"), mountList());
        assertTrue(Game.play("/rpgmounts unlock Ghost test:alpha").contains("[chat] No player was found"));
        // Uppercase letters are not allowed in a resource location, so Bad:Id is refused as an
        // invalid ID.
        assertTrue(Game.play("/rpgmounts unlock Dev Bad:Id").contains("[chat] Invalid ID"));
    }

    @Test
    void creditsAndListmountsAnswer() throws Exception {
        assertTrue(Game.play("/rpgmounts credits").contains("[chat] [RpgMounts] Mod by Nightwarden of Team Lumen"));
        String list = Game.play("console rpgmounts listmounts");
        assertTrue(list.contains("[console] minecraft:pig\n[console] minecraft:horse\n[console] minecraft:cow"), list);
        assertFalse(list.contains("minecraft:player"), list);
    }

    @Test
    void levelZeroGetsMenuAndCreditsOnly() throws Exception {
        try {
            String out = Game.play("op 0", "/rpgmounts credits", "/rpgmounts mount minecraft:pig", "/rpgmounts unlock Dev minecraft:pig",
                    "/rpgmounts disable Dev minecraft:pig", "/rpgmounts listmounts", "tab rpgmounts ", "/rpgmounts menu", "status");
            assertTrue(out.contains("[chat] [RpgMounts] Mod by"), out);
            // Splitting on the message with limit -1 yields one more piece than there are matches,
            // so 4 means mount, unlock, disable and listmounts were each refused.
            assertEquals(4, out.split("\\[chat] Unknown or incomplete command", -1).length - 1, out);
            assertTrue(out.contains("[tab] menu, credits\n"), out);
            assertTrue(out.contains("[status] screen UIMenu"), out);
        } finally {
            // Restores the full op level and clicks the menu's close control at 829,25 to shut the
            // screen that /rpgmounts menu opened.
            Game.play("op 4", "click 829 25");
        }
        assertTrue(Game.play("tab rpgmounts ").contains("[tab] menu, mount, unlock, disable, credits, listmounts"));
    }

    @Test
    void tabCompletesEntityIds() throws Exception {
        assertTrue(Game.play("tab rpgmounts mount minecraft:h").contains("[tab] minecraft:horse\n"));
        assertTrue(Game.play("tab rpgmounts disable Dev minecraft:c").contains("[tab] minecraft:cow\n"));
    }
}
