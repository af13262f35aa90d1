// Stand-in for Minecraft: a living entity, with movement input, jumps and climbing.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
    /** Forward and sideways movement input. */
    public float zza, xxa;

    public LivingEntity(EntityType<?> type, Level level) {
        super(type, level);
    }

    public void jumpFromGround() {
        setDeltaMovement(getDeltaMovement().x, 0.42, getDeltaMovement().z);
    }

    public boolean onClimbable() {
        return blockAtFeetIs("ladder");
    }
}
