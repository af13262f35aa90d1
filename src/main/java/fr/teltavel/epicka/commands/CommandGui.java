/*
 * Registers the /rpgmounts menu subcommand, open at permission level 0, whose handler asks the
 * executing player's client to open the mod's GUI by sending it an open-GUI packet.
 */
package fr.teltavel.epicka.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;

import fr.teltavel.epicka.network.PacketGui;
import fr.teltavel.epicka.network.PacketOpenGui;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerPlayer;

public class CommandGui {

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(
                Commands.literal("rpgmounts")
                        .then(Commands.literal("menu")
                                .requires(source -> source.hasPermission(0))
                                .executes(CommandGui::openGui)));
    }


    /**
     * A console or other non-player source gets no packet and no message, yet the command still
     * returns 1 as success.
     */
    private static int openGui(CommandContext<CommandSourceStack> context) {
        if (context.getSource().getEntity() instanceof ServerPlayer player) {
            PacketGui.sendToPlayer(new PacketOpenGui(), player);
        }
        return 1;
    }
}
