// Stand-in for Minecraft: a resource id as a command argument.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.resources.ResourceLocation;

/**
 * Turns one typed command word into a resource id, failing with a syntax error when tryParse
 * returns null.
 */
public class ResourceLocationArgument {
    public static CommandDispatcher.ArgumentType id() {
        return word -> {
            ResourceLocation id = ResourceLocation.tryParse(word);
            if (id == null) throw new CommandSyntaxException("Invalid ID: " + word);
            return id;
        };
    }

    public static ResourceLocation getId(CommandContext<CommandSourceStack> context, String name) {
        return context.getArgument(name, ResourceLocation.class);
    }
}
