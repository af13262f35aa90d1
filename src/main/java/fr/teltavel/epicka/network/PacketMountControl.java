/*
 * Carries two flags, jump and swim, from client to server, where they are passed with the sender's
 * UUID to MountController.
 */
package fr.teltavel.epicka.network;

import fr.teltavel.epicka.entity.MountController;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;

public class PacketMountControl {

    private final boolean jump;
    private final boolean swim;

    public PacketMountControl(boolean jump, boolean swim) {
        this.jump = jump;
        this.swim = swim;
    }

    public PacketMountControl(FriendlyByteBuf buf) {
        // The read order must match encode (jump, then swim); changing one side alone swaps the
        // flags.
        this.jump = buf.readBoolean();
        this.swim = buf.readBoolean();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeBoolean(jump);
        buf.writeBoolean(swim);
    }

    public void handle(ServerPlayer player) {
        MountController.handleControlPacket(player.getUUID(), jump, swim);
    }
}
