/*
 * The client asks the server for its enabled mounts, and the server answers with
 * PacketMountListResponse listing idMonture for each enabled entry in the cached config. The
 * message has no body, because its type alone is the request. The data comes only from
 * PlayerConfigCache, so a player who is not cached gets no reply.
 */
package fr.teltavel.epicka.network;

import fr.teltavel.epicka.json.JsonPlayer;
import fr.teltavel.epicka.json.PlayerConfigCache;

import java.util.List;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.SimpleChannel;

public class PacketMountListRequest {

    private static final SimpleChannel CHANNEL = PacketMount.CHANNEL;
    /**
     * Discriminator 2 on the shared channel, distinct from 0, 1 and 3.
     */
    private static final int ID = 2;

    public PacketMountListRequest() {}

    /**
     * The decoder needs this buffer constructor even though nothing is read.
     */
    public PacketMountListRequest(FriendlyByteBuf buf) {
        // Pas de données à lire
    }

    public void encode(FriendlyByteBuf buf) {
        // Pas de données à écrire
    }

    public void handle(ServerPlayer player) {
        // Récupère les montures activées depuis le cache
        JsonPlayer.PlayerMountConfig cfg = PlayerConfigCache.getConfig(player.getUUID());
        // When the player has no cached config, no response is sent and the client gets no answer.
        if (cfg != null) {
            // Keeps the list order and skips disabled entries; for example a, b, c with b disabled
            // gives ["a", "c"].
            List<String> enabledIds = cfg.mounts.stream()
                    .filter(e -> e.enable)
                    .map(e -> e.idMonture)
                    .toList();
            // Envoie la réponse au joueur
            PacketMountListResponse.send(player, enabledIds);
        }
    }

    public static void register() {
        CHANNEL.messageBuilder(PacketMountListRequest.class, ID, NetworkDirection.PLAY_TO_SERVER)
                .encoder(PacketMountListRequest::encode)
                .decoder(PacketMountListRequest::new)
                .consumerMainThread((pkt, ctx) -> {
                    ServerPlayer sender = ctx.getSender();
                    if (sender != null) {
                        pkt.handle(sender);
                        ctx.setPacketHandled(true);
                    }
                })
                .add();
    }

    /**
     * Called on the client.
     */
    public static void send() {
        CHANNEL.send(new PacketMountListRequest(), PacketDistributor.SERVER.noArg());
    }
}
