// Stand-in for Minecraft: an online player's name as a command argument.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class EntityArgument {
    public static CommandDispatcher.ArgumentType player() {
        // Only an online player's exact name is accepted here, not the selectors or UUIDs that the
        // game also parses.
        return word -> {
            ServerPlayer player = MinecraftServer.instance.getPlayerList().getPlayerByName(word);
            if (player == null) throw new CommandSyntaxException("No player was found");
            return player;
        };
    }

    public static ServerPlayer getPlayer(CommandContext<CommandSourceStack> context, String name) {
        return context.getArgument(name, ServerPlayer.class);
    }
}
