// Stand-in for Minecraft: the integrated server, one level, its players (the player list is merged
// here) and its commands.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.server.ServerStartedEvent;
import net.minecraftforge.event.server.ServerStartingEvent;

public class MinecraftServer {
    public static MinecraftServer instance;

    private final ServerLevel level = new ServerLevel(this);
    private final List<ServerPlayer> players = new ArrayList<>();
    private CommandDispatcher<CommandSourceStack> dispatcher;

    /** Builds the commands, then starts on the same world as before. */
    public void start() {
        instance = this;
        dispatcher = new CommandDispatcher<>();
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
        MinecraftForge.EVENT_BUS.post(new ServerStartingEvent(this));
        MinecraftForge.EVENT_BUS.post(new ServerStartedEvent(this));
    }

    public ServerLevel overworld() { return level; }
    public List<ServerLevel> getAllLevels() { return List.of(level); }
    public MinecraftServer getPlayerList() { return this; }
    public List<ServerPlayer> getPlayers() { return players; }
    public CommandDispatcher<CommandSourceStack> getDispatcher() { return dispatcher; }

    public ServerPlayer getPlayer(UUID uuid) {
        return players.stream().filter(p -> p.getUUID().equals(uuid)).findFirst().orElse(null);
    }

    public ServerPlayer getPlayerByName(String name) {
        return players.stream().filter(p -> p.getName().getString().equals(name)).findFirst().orElse(null);
    }

    /** Errors reach the source as a failure. */
    public void runCommand(CommandSourceStack source, String command) {
        try {
            dispatcher.execute(command, source);
        } catch (CommandSyntaxException e) {
            source.sendFailure(Component.literal(e.getMessage()));
        }
    }

    /** Prints a message as the game shows it, without its formatting codes. */
    public static void print(String prefix, Component message) {
        System.out.println(prefix + message.getString().replaceAll("§.", ""));
    }
}
