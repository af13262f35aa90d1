/*
 * Adds two more subcommands under /rpgmounts. Credits is open to everyone and prints one blue
 * credit line. Listmounts needs level 4 and prints the id of each entity type that the registry
 * marks as summonable, one chat message per type. Both handlers always return 1.
 */
package fr.teltavel.epicka.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;

import java.util.stream.StreamSupport;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;

public class CommandUtils {

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(
                Commands.literal("rpgmounts")

                        // Commande credits
                        .then(Commands.literal("credits")
                                .requires(source -> source.hasPermission(0)) // ← tout le monde
                                .executes(CommandUtils::showCredits))

                        // Commande listmounts
                        .then(Commands.literal("listmounts")
                                .requires(source -> source.hasPermission(4)) // ← nécessite niveau 4 (admin/server)
                                .executes(CommandUtils::listMounts))
        );
    }


    private static int listMounts(CommandContext<CommandSourceStack> context) {
        CommandSourceStack source = context.getSource();
        // The entity-type registry is walked sequentially, keeping only types whose canSummon is
        // true; the mount command itself accepts any registered id, filtered here or not.
        StreamSupport.stream(BuiltInRegistries.ENTITY_TYPE.spliterator(), false)
                .filter(EntityType::canSummon)
                .forEach(entityType -> {
                    ResourceLocation id = BuiltInRegistries.ENTITY_TYPE.getKey(entityType);
                    // Each id goes out as its own success message, so the output is one chat line
                    // per summonable type.
                    source.sendSuccess(() -> Component.literal(id.toString()), false);
                });
        return 1;
    }
    private static int showCredits(CommandContext<CommandSourceStack> context) {
        CommandSourceStack source = context.getSource();

        Component message = Component.literal("[RpgMounts] Mod by Nightwarden of Team Lumen")
                .withStyle(ChatFormatting.BLUE);

        // The false flag keeps the message to the command source instead of also broadcasting it
        // to other operators.
        source.sendSuccess(() -> message, false);
        return 1;
    }
}
