// Stand-in for Forge: events of a living entity.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.Entity;

public class LivingEvent {
    private final Entity entity;

    public LivingEvent(Entity entity) {
        this.entity = entity;
    }

    /** Typed Entity: javac 17 rejects a pattern of the expression's own type. */
    public Entity getEntity() {
        return entity;
    }

    /** Posted for every living entity on each server tick. */
    public static class LivingTickEvent extends LivingEvent {
        public LivingTickEvent(Entity entity) {
            super(entity);
        }
    }
}
