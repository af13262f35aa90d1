/*
 * Sets up a separate "epicka:main" channel that carries PacketOpenGui, plus a helper that sends it
 * to one player. register must run before sendToPlayer is used.
 */
package fr.teltavel.epicka.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.ChannelBuilder;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.SimpleChannel;

public class PacketGui {
    private static final ResourceLocation CHANNEL_NAME = ResourceLocation.parse("epicka:main");
    /**
     * Both sides register version 1, and Forge compares the versions when connecting.
     */
    private static final SimpleChannel CHANNEL = ChannelBuilder.named(CHANNEL_NAME)
            .networkProtocolVersion(1)
            .simpleChannel();

    public static void register() {
        // No explicit discriminator or direction is given here, unlike the messages on
        // epicka:mount.
        CHANNEL.messageBuilder(PacketOpenGui.class)
                .encoder(PacketOpenGui::encode)
                .decoder(PacketOpenGui::new)
                .consumerMainThread((packet, context) -> {
                    // The boolean from handle is passed on as the handled flag.
                    boolean handled = packet.handle();
                    context.setPacketHandled(handled);
                }).add();
    }

    public static void sendToPlayer(PacketOpenGui message, ServerPlayer player) {
        CHANNEL.send(message, PacketDistributor.PLAYER.with(player));
    }
}
