/*
 * Opens the mount menu by command and by key, then checks its slots, layout and Ride buttons
 * through the screen's status output. Each test first disables every enabled mount so that slots()
 * lists only the ids it unlocks, and each cooldown lowered to 0 is set back to 5 in finally.
 */
package fr.teltavel.epicka;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.teltavel.epicka.network.PacketUiMountRequest;

import java.nio.file.Path;
import java.util.List;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.entity.animal.horse.AbstractHorse;

import org.junit.jupiter.api.Test;

class MenuTest {

    @Test
    void commandAndKeyOpenTheMenuWithTheEnabledMountsInFileOrder() throws Exception {
        Game.disableAllMounts();
        Game.play("/rpgmounts unlock Dev test:menu_b", "/rpgmounts unlock Dev test:menu_x", "/rpgmounts unlock Dev test:menu_a",
                "/rpgmounts disable Dev test:menu_x", "/rpgmounts menu");
        // The disabled test:menu_x is left out and the others keep their unlock order, so menu_b
        // comes before menu_a.
        assertEquals(List.of("test:menu_b", "test:menu_a"), Game.slots());
        Path shot = Game.DIR.resolve("menu.png");
        assertFalse(Game.play("screenshot " + shot).contains("Missing texture"));
        // Masking with 0xFFFFFF drops the alpha byte that getRGB returns in its top eight bits.
        assertEquals(0x6F6F6F, ImageIO.read(shot.toFile()).getRGB(530, 62) & 0xFFFFFF, "the first Ride button is drawn over its slot");

        // The close control sits 25 pixels in from the right edge: at 829 for width 854 and, after
        // the resize, at 375 for width 400.
        Game.play("click 829 25");
        assertNull(Minecraft.getInstance().screen);
        // Key 77 (M) reopens the menu through Keybinds, and the resize lays the open screen out
        // again at 400x300.
        Game.play("key 77", "resize 400 300");
        assertEquals(List.of("test:menu_b", "test:menu_a"), Game.slots());
        assertTrue(Game.play("status").contains("button 'Ride' at 260,60 60x20"));
        Game.play("click 375 25", "resize 854 480");
        assertNull(Minecraft.getInstance().screen);
    }

    @Test
    void rideSeatsThePlayerOnceWithinTheCooldownAndOnlyOnAnEnabledListedMount() throws Exception {
        Game.disableAllMounts();
        Game.play("/rpgmounts unlock Dev minecraft:hors", "/rpgmounts unlock Dev minecraft:pig", "/rpgmounts menu");
        assertEquals(List.of("minecraft:hors", "minecraft:pig"), Game.slots());
        Game.setConfig("mountSummonCooldownSeconds", "0");
        try {
            // Clicks the Ride button of the second slot, the pig; the unknown minecraft:hors still
            // fills the first slot.
            Game.play("click 600 138");
            assertTrue(Main.player().getVehicle() instanceof Pig);
            assertNull(Minecraft.getInstance().screen);

            Game.setConfig("mountSummonCooldownSeconds", "5");
            // With the cooldown back at 5 seconds, a second ride right after the first one is
            // refused.
            Game.play("dismount", "tick", "/rpgmounts menu", "click 600 138");
            assertFalse(Main.player().isPassenger());

            Game.setConfig("mountSummonCooldownSeconds", "0");
            Game.play("/rpgmounts disable Dev minecraft:pig");
            // Requests sent straight by packet skip the menu, yet a disabled mount and a
            // never-unlocked one are still refused.
            PacketUiMountRequest.send("minecraft:pig");
            PacketUiMountRequest.send("minecraft:cow");
            assertFalse(Main.player().isPassenger());
        } finally {
            Game.setConfig("mountSummonCooldownSeconds", "5");
        }
    }

    @Test
    void scrollingMovesWhichMountARideButtonAsksFor() throws Exception {
        Game.disableAllMounts();
        for (String id : new String[] {"test:s1", "test:s2", "test:s3", "test:s4", "test:s5", "minecraft:horse"}) {
            Game.play("/rpgmounts unlock Dev " + id);
        }
        Game.setConfig("mountSummonCooldownSeconds", "0");
        try {
            // Six ids are unlocked; one scroll step drops test:s1 from the top, and the Ride at
            // 600,342 in the fifth shown slot asks for minecraft:horse.
            Game.play("/rpgmounts menu", "scroll -1");
            assertEquals(List.of("test:s2", "test:s3", "test:s4", "test:s5", "minecraft:horse"), Game.slots());
            Game.play("click 600 342");
            assertTrue(Main.player().getVehicle() instanceof AbstractHorse);
        } finally {
            Game.play("dismount", "tick");
            Game.setConfig("mountSummonCooldownSeconds", "5");
        }
    }
}
