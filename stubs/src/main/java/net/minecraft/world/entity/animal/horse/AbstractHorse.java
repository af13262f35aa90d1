// Stand-in for Minecraft: a horse.
package net.minecraft.world.entity.animal.horse;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

/**
 * Not abstract here, unlike Minecraft's, and without taming or saddles.
 */
public class AbstractHorse extends Mob {
    public AbstractHorse(EntityType<?> type, Level level) {
        super(type, level);
    }
}
