// Stand-in for Minecraft: the entity types of the stand-in world.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.entity.animal.horse.AbstractHorse;

public class BuiltInRegistries {
    public static final Registry<EntityType<?>> ENTITY_TYPE = new Registry<>("minecraft:pig");

    static {
        // Only four entity types are registered; the cow is a plain Mob rather than its own class,
        // and the player type has no factory.
        ENTITY_TYPE.register(ResourceLocation.parse("pig"), new EntityType<>(Pig::new, 0.9, 0.9));
        ENTITY_TYPE.register(ResourceLocation.parse("horse"), new EntityType<>(AbstractHorse::new, 1.4, 1.6));
        ENTITY_TYPE.register(ResourceLocation.parse("cow"), new EntityType<>(Mob::new, 0.9, 1.4));
        ENTITY_TYPE.register(ResourceLocation.parse("player"), new EntityType<>(null, 0.6, 1.8));
    }
}
