package fr.teltavel.epicka.network;

import fr.teltavel.epicka.UI.UIMenu;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;

/**
 * Server-to-client order to open the mount menu; it carries no data.
 */
public class PacketOpenGui {

    public PacketOpenGui() {}

    public PacketOpenGui(FriendlyByteBuf buf) {
        // Pas de données à lire
    }

    public void encode(FriendlyByteBuf buf) {
        // Pas de données à écrire
    }

    public boolean handle() {
        Minecraft.getInstance().setScreen(new UIMenu());
        return true;
    }
}
