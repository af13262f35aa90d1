// Stand-in for Forge: where a packet goes, to the server from the client's player or to one player's client.
package net.minecraftforge.network;

import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class PacketDistributor {
    public static final PacketDistributor SERVER = new PacketDistributor(true);
    public static final PacketDistributor PLAYER = new PacketDistributor(false);

    private final boolean toServer;

    private PacketDistributor(boolean toServer) {
        this.toServer = toServer;
    }

    public PacketDistributor noArg() {
        return this;
    }

    /** The launcher has one client, that of its player. */
    public PacketDistributor with(ServerPlayer player) {
        return this;
    }

    /** On the server the sender is the client's server player; on the client there is none. */
    ServerPlayer sender() {
        return toServer ? MinecraftServer.instance.getPlayer(Minecraft.getInstance().player.getUUID()) : null;
    }
}
