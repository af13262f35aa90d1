// Stand-in for Minecraft: who runs a command, a player (with its permission level) or the console (level 4).
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class CommandSourceStack {
    private final ServerPlayer player;

    /** A null player is the console. */
    public CommandSourceStack(ServerPlayer player) {
        this.player = player;
    }

    public boolean hasPermission(int level) {
        return (player == null ? 4 : player.permissionLevel) >= level;
    }

    public Entity getEntity() {
        return player;
    }

    public ServerPlayer getPlayerOrException() throws CommandSyntaxException {
        if (player == null) throw new CommandSyntaxException("A player is required to run this command here");
        return player;
    }

    public void sendSuccess(Supplier<Component> message, boolean broadcast) {
        // The broadcast flag is ignored and the message goes only to this source, while the game
        // also tells operators when the logAdminCommands rule is on.
        send(message.get());
    }

    public void sendFailure(Component message) {
        send(message);
    }

    private void send(Component message) {
        if (player != null) player.sendSystemMessage(message);
        else MinecraftServer.print("[console] ", message);
    }
}
