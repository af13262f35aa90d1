// Stand-in for Minecraft: a mob; its navigation (merged here) has no path to stop.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class Mob extends LivingEntity {
    private boolean noAi;

    public Mob(EntityType<?> type, Level level) {
        super(type, level);
    }

    public void setNoAi(boolean noAi) { this.noAi = noAi; }
    public boolean isNoAi() { return noAi; }
    public Mob getNavigation() { return this; }
    public void stop() {}
}
