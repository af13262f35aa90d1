/*
 * Binds a key, M by default, to the mount menu: registerKeys adds the mapping when Forge's
 * registration event fires, and onKeyInput checks every raw key event against the mapping's key
 * code.
 */
package fr.teltavel.epicka.keybind;

import fr.teltavel.epicka.UI.UIMenu;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import org.lwjgl.glfw.GLFW;

public class Keybinds {

    public static final KeyMapping OPEN_MENU = new KeyMapping("key.epicka.open_menu", GLFW.GLFW_KEY_M, "key.categories.epicka");

    public static void registerKeys(RegisterKeyMappingsEvent event) {
        event.register(OPEN_MENU);
    }

    /**
     * Opens the mount menu on an initial press of the key while no other screen is open.
     */
    @SubscribeEvent
    public static void onKeyInput(InputEvent.Key event) {
        Minecraft mc = Minecraft.getInstance();
        // Only GLFW_PRESS counts, so repeat and release events are ignored, and the null screen
        // check stops an M typed in chat or another screen from replacing that screen.
        if (event.getKey() == OPEN_MENU.getKey().getValue() && event.getAction() == GLFW.GLFW_PRESS && mc.screen == null) {
            mc.setScreen(new UIMenu());
        }
    }
}
