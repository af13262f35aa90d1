// Stand-in for Minecraft: builders of the command tree.
package net.minecraft.commands;

import com.mojang.brigadier.CommandDispatcher;

/**
 * Both builders give the stub dispatcher's Node instead of Brigadier's argument builders.
 */
public class Commands {
    public static CommandDispatcher.Node<CommandSourceStack> literal(String name) {
        return new CommandDispatcher.Node<>(name, null);
    }

    public static CommandDispatcher.Node<CommandSourceStack> argument(String name, CommandDispatcher.ArgumentType type) {
        return new CommandDispatcher.Node<>(name, type);
    }
}
