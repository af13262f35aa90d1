/*
 * Checks what the mod registered during the single boot, read from the output Game captured then,
 * and how its common config file is written, corrected and reloaded.
 */
package fr.teltavel.epicka;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

class LoadTest {

    @Test
    void theModLoadsItsItemsTabKeyAndConfig() throws Exception {
        String boot = Game.BOOT_OUTPUT;
        for (String item : new String[] {"namer_item", "epicka_icon_item", "mounter_item"}) {
            assertTrue(ForgeRegistries.ITEMS.getOptional(ResourceLocation.parse("epicka:" + item)).isPresent(), item);
        }
        assertTrue(boot.contains("[tab] epicka:rpgmounts_tab \"RPG Mounts\" (icon epicka:epicka_icon_item): epicka:namer_item, epicka:epicka_icon_item, epicka:mounter_item"), boot);
        // 77 is GLFW's code for M, the default key that Keybinds gives the menu binding.
        assertTrue(boot.contains("[key] Open mount menu (key.epicka.open_menu), key 77"), boot);
        assertTrue(boot.contains("[epicka] Loaded"), boot);

        String toml = Files.readString(Game.CONFIG);
        assertTrue(toml.contains("mountSummonCooldownSeconds = 5"), toml);
        assertTrue(toml.contains("# Cooldown in seconds between each mount summon."), toml);
        assertEquals("epicka:textures/gui/menu_background.png", Config.setGuiMenuTextureBackground);
        assertEquals(100, Config.mountSpawnParticlesAmount);
        assertTrue(Config.enableMountInvincibility);
    }

    @Test
    void theConfigFileIsCorrectedAndReloadedOnEdit() throws Exception {
        try {
            // Each setConfig ends with a tick, which reloads the file; the out-of-range cooldown
            // is written back as 3600 and the blank texture path as the default one.
            Game.setConfig("mountSummonCooldownSeconds", "9999");
            Game.setConfig("setGuiMenuTextureBackground", "\" \"");
            String toml = Files.readString(Game.CONFIG);
            assertTrue(toml.contains("mountSummonCooldownSeconds = 3600"), toml);
            assertTrue(toml.contains("setGuiMenuTextureBackground = \"epicka:textures/gui/menu_background.png\""), toml);
            assertEquals(3600, Config.mountSummonCooldownSeconds);
        } finally {
            // Restores the default of 5, which the other tests rely on, and the assertion after it
            // shows that the reload also works in this direction.
            Game.setConfig("mountSummonCooldownSeconds", "5");
        }
        assertEquals(5, Config.mountSummonCooldownSeconds);
    }
}
