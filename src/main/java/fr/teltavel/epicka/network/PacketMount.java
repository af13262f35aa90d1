/*
 * Owns the "epicka:mount" channel shared by four message classes, each with its own discriminator:
 * 0 for mount controls here, 1 for PacketUiMountRequest, 2 for the list request and 3 for the list
 * response. The field is package-private, so only classes in this package reuse it, and the
 * discriminators must stay distinct.
 */
package fr.teltavel.epicka.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.ChannelBuilder;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.SimpleChannel;

public class PacketMount {

    static final SimpleChannel CHANNEL = ChannelBuilder.named(ResourceLocation.parse("epicka:mount"))
            .networkProtocolVersion(1)
            .simpleChannel();

    public static void register() {

        // Travels from client to server only.
        CHANNEL.messageBuilder(PacketMountControl.class, 0, NetworkDirection.PLAY_TO_SERVER)
                .encoder(PacketMountControl::encode)
                .decoder(PacketMountControl::new)
                .consumerMainThread((packet, context) -> {
                    ServerPlayer player = context.getSender();
                    // getSender is null when no server player sent the packet; the packet is then
                    // dropped and not marked handled.
                    if (player != null) {
                        packet.handle(player);
                        context.setPacketHandled(true);
                    }
                })
                .add();
    }

    public static void sendToServer(PacketMountControl packet) {
        // Called on the client and sent to the connected server.
        CHANNEL.send(packet, PacketDistributor.SERVER.noArg());
    }

}
