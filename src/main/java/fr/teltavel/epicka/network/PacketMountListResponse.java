/*
 * The server's reply carrying the enabled mount IDs. On the client it is delivered to the open
 * UIMenu screen, if there is one, through onReceiveMountList. On the wire it is an int count
 * followed by each ID as a UTF string of at most 32767 characters.
 */
package fr.teltavel.epicka.network;

import fr.teltavel.epicka.UI.UIMenu;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.SimpleChannel;

public class PacketMountListResponse {

    private static final SimpleChannel CHANNEL = PacketMount.CHANNEL;
    private static final int ID = 3;

    private final List<String> mountIds;

    public PacketMountListResponse(List<String> mountIds) {
        // List.copyOf makes an immutable snapshot, so later changes to the caller's list do not
        // reach the packet.
        this.mountIds = List.copyOf(mountIds);
    }

    public PacketMountListResponse(FriendlyByteBuf buf) {
        // Reads a 4-byte count matching writeInt in encode, and sizes the list to it.
        int size = buf.readInt();
        this.mountIds = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            // This 32767 limit must equal the one used in encode.
            mountIds.add(buf.readUtf(32767));
        }
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeInt(mountIds.size());
        for (String id : mountIds) {
            buf.writeUtf(id, 32767);
        }
    }

    public void handleClient() {
        Minecraft mc = Minecraft.getInstance();
        // If another screen is open, or none, the list is thrown away.
        if (mc.screen instanceof UIMenu ui) {
            ui.onReceiveMountList(mountIds);
        }
    }

    public static void register() {
        // Discriminator 3, server to client only.
        CHANNEL.messageBuilder(PacketMountListResponse.class, ID, NetworkDirection.PLAY_TO_CLIENT)
                .encoder(PacketMountListResponse::encode)
                .decoder(PacketMountListResponse::new)
                .consumerMainThread((pkt, ctx) -> {
                    pkt.handleClient();
                    ctx.setPacketHandled(true);
                })
                .add();
    }

    public static void send(ServerPlayer player, List<String> mountIds) {
        PacketMountListResponse pkt = new PacketMountListResponse(mountIds);
        // Goes to the given player only.
        CHANNEL.send(pkt, PacketDistributor.PLAYER.with(player));
    }
}
