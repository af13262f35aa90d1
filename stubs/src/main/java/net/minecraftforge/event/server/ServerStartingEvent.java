// Stand-in for Forge: the server is starting.
package net.minecraftforge.event.server;

import net.minecraft.server.MinecraftServer;

public record ServerStartingEvent(MinecraftServer getServer) {}
