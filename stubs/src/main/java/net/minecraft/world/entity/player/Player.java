// Stand-in for Minecraft: a player, named, whose messages print as chat.
package net.minecraft.world.entity.player;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    private final String name;

    /** Offline mode: the UUID comes from the name. */
    public Player(Level level, String name) {
        super(BuiltInRegistries.ENTITY_TYPE.get(ResourceLocation.parse("player")), level);
        this.name = name;
        this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public Component getName() {
        return Component.literal(name);
    }

    /**
     * Prints to the console; Minecraft sends the message to the player's client.
     */
    public void sendSystemMessage(Component message) {
        MinecraftServer.print("[chat] ", message);
    }
}
