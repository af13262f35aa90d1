// Stand-in for Minecraft: an entity of the stand-in world, which moves, collides with stone, rides and carries.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.entity.animal.horse.AbstractHorse;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

import org.joml.Vector3d;

public class Entity {
    public enum RemovalReason { DISCARDED, UNLOADED_WITH_PLAYER }

    private final EntityType<?> type;
    private final Level level;
    protected UUID uuid = UUID.randomUUID();
    private double x, y, z;
    private float yRot, xRot;
    private Vector3d deltaMovement = new Vector3d();
    private boolean onGround, invulnerable, removed;
    private Component customName;
    private Entity vehicle;
    private final List<Entity> passengers = new ArrayList<>();

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public EntityType<?> getType() { return type; }
    public UUID getUUID() { return uuid; }
    public Level level() { return level; }
    public MinecraftServer getServer() { return level.getServer(); }
    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public float getYRot() { return yRot; }
    public float getXRot() { return xRot; }
    public void setYRot(float yRot) { this.yRot = yRot; }
    public void setXRot(float xRot) { this.xRot = xRot; }
    public Vector3d getDeltaMovement() { return deltaMovement; }
    public void setDeltaMovement(double x, double y, double z) { deltaMovement = new Vector3d(x, y, z); }
    public boolean onGround() { return onGround; }
    public void setInvulnerable(boolean invulnerable) { this.invulnerable = invulnerable; }
    /**
     * Ignores the damage source, which Minecraft also checks.
     */
    public boolean isInvulnerableTo(String damageSource) { return invulnerable; }
    public boolean hasCustomName() { return customName != null; }
    public Component getCustomName() { return customName; }
    public void setCustomName(Component name) { customName = name; }
    /**
     * Empty: the visibility is not kept.
     */
    public void setCustomNameVisible(boolean visible) {}
    public List<Entity> getPassengers() { return passengers; }
    public Entity getVehicle() { return vehicle; }
    public boolean isPassenger() { return vehicle != null; }
    public boolean isRemoved() { return removed; }

    public Component getName() {
        // Minecraft falls back to the type's translated name, not its registry id.
        return hasCustomName() ? customName : Component.literal(BuiltInRegistries.ENTITY_TYPE.getKey(type).toString());
    }

    /** Passengers are carried along, seated on top. */
    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
        // Riders sit at the vehicle's full height; Minecraft uses a seat offset for each type.
        for (Entity passenger : passengers) passenger.setPos(x, y + type.height, z);
    }

    public void moveTo(double x, double y, double z, float yRot, float xRot) {
        setPos(x, y, z);
        this.yRot = yRot;
        this.xRot = xRot;
    }

    public boolean startRiding(Entity vehicle) {
        return startRiding(vehicle, false);
    }

    /** Unforced, only a pig or a horse with no one on it takes a rider. */
    public boolean startRiding(Entity vehicle, boolean force) {
        // Unforced riding works only on pigs and horses here; in Minecraft other vehicles, such as
        // boats, take riders too.
        if (!force && (!(vehicle instanceof Pig || vehicle instanceof AbstractHorse) || !vehicle.passengers.isEmpty())) return false;
        stopRiding();
        this.vehicle = vehicle;
        vehicle.passengers.add(this);
        vehicle.setPos(vehicle.x, vehicle.y, vehicle.z);
        return true;
    }

    /** The rider gets off where its vehicle stands. */
    public void stopRiding() {
        if (vehicle != null) {
            vehicle.passengers.remove(this);
            setPos(vehicle.x, vehicle.y, vehicle.z);
        }
        vehicle = null;
    }

    public void remove(RemovalReason reason) {
        removed = true;
        stopRiding();
        new ArrayList<>(passengers).forEach(Entity::stopRiding);
    }

    public AABB getBoundingBox() {
        return boxAt(x, y, z);
    }

    private AABB boxAt(double x, double y, double z) {
        double half = type.width / 2;
        return new AABB(x - half, y, z - half, x + half, y + type.height, z + half);
    }

    private boolean collides(double x, double y, double z) {
        return !level.noCollision(this, boxAt(x, y, z));
    }

    protected boolean blockAtFeetIs(String block) {
        return level.getBlock((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)).equals(block);
    }

    public boolean isInWater() {
        return blockAtFeetIs("water");
    }

    /** Moves by the delta in steps of at most half a block, each axis (y first) stopping at stone. */
    public void move(MoverType moverType, Vector3d delta) {
        Vector3d d = new Vector3d(delta), p = new Vector3d(x, y, z);
        Vector3d below = new Vector3d(type.width / 2, 0, type.width / 2), above = new Vector3d(type.width / 2, type.height, type.width / 2);
        int steps = (int) Math.ceil(d.length() / 0.5);
        for (int i = 0; i < steps; i++) {
            for (int axis : new int[] {1, 0, 2}) {
                double da = d.get(axis) / steps;
                if (da == 0) continue;
                Vector3d next = new Vector3d(p).setComponent(axis, p.get(axis) + da);
                if (!collides(next.x, next.y, next.z)) p = next;
                else {
                    // Snapped against the face of the stone block it ran into.
                    p.setComponent(axis, da < 0 ? Math.floor(p.get(axis) - below.get(axis) + da) + 1 + below.get(axis)
                            : Math.floor(p.get(axis) + above.get(axis) + da) - above.get(axis));
                    deltaMovement.setComponent(axis, 0);
                }
            }
        }
        setPos(p.x, p.y, p.z);
        onGround = d.y <= 0 && collides(p.x, p.y - 1e-3, p.z);
    }
}
