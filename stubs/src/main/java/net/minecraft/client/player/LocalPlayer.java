// Stand-in for Minecraft: the client's side of the player; the launcher copies whether it rides.
package net.minecraft.client.player;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class LocalPlayer extends Player {
    public boolean riding;

    public LocalPlayer(Level level, String name) {
        super(level, name);
    }

    @Override
    public boolean isPassenger() {
        return riding;
    }
}
