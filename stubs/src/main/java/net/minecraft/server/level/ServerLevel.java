// Stand-in for Minecraft: the server's level; particles are printed.
package net.minecraft.server.level;

import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    public ServerLevel(MinecraftServer server) {
        super(server, false);
    }

    public int sendParticles(SimpleParticleType type, double x, double y, double z, int count,
                             double xDist, double yDist, double zDist, double speed) {
        // Only prints; Minecraft sends the particles to nearby players.
        System.out.printf("[particles] %s x%d at (%.1f, %.1f, %.1f)%n", type, count, x, y, z);
        return count;
    }
}
