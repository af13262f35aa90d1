// Stand-in for Minecraft: the server's side of a logged-in player.
package net.minecraft.server.level;

import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public int permissionLevel = 4;

    public ServerPlayer(ServerLevel level, String name) {
        super(level, name);
    }

    public ServerLevel serverLevel() {
        return (ServerLevel) level();
    }
}
