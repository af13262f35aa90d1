// Stand-in for Minecraft: a level of blocks kept by position (stone below y = 0) and its entities;
// the entity getter and the damage sources are merged here.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;

public class Level {
    public final boolean isClientSide;
    private final MinecraftServer server;
    private final Map<String, String> blocks = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();

    public Level(MinecraftServer server, boolean isClientSide) {
        this.server = server;
        this.isClientSide = isClientSide;
    }

    public boolean isClientSide() { return isClientSide; }
    public MinecraftServer getServer() { return server; }
    public Level getEntities() { return this; }
    public Level damageSources() { return this; }
    public String drown() { return "drown"; }

    public boolean addFreshEntity(Entity entity) {
        entities.add(entity);
        return true;
    }

    /** A snapshot of the entities not removed. */
    public List<Entity> getAll() {
        return entities.stream().filter(e -> !e.isRemoved()).toList();
    }

    /** Every entity added, removed ones included. */
    public List<Entity> getAllWithRemoved() {
        return new ArrayList<>(entities);
    }

    public String getBlock(int x, int y, int z) {
        return blocks.getOrDefault(x + "," + y + "," + z, y < 0 ? "stone" : "air");
    }

    public void setBlock(int x, int y, int z, String block) {
        blocks.put(x + "," + y + "," + z, block);
    }

    /** True when no stone meets the box. */
    public boolean noCollision(Entity entity, AABB box) {
        for (int x = (int) Math.floor(box.minX); x < box.maxX; x++)
            for (int y = (int) Math.floor(box.minY); y < box.maxY; y++)
                for (int z = (int) Math.floor(box.minZ); z < box.maxZ; z++)
                    if (getBlock(x, y, z).equals("stone")) return false;
        return true;
    }
}
