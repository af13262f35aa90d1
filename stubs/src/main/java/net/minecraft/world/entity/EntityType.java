// Stand-in for Minecraft: an entity type, its size and how to create one.
package net.minecraft.world.entity;

import java.util.Optional;
import java.util.function.BiFunction;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    private final BiFunction<EntityType<T>, Level, T> factory;
    public final double width, height;

    public EntityType(BiFunction<EntityType<T>, Level, T> factory, double width, double height) {
        this.factory = factory;
        this.width = width;
        this.height = height;
    }

    public T create(Level level) {
        return factory == null ? null : factory.apply(this, level);
    }

    /**
     * Minecraft reads a summonable flag set on the type, not whether it has a factory.
     */
    public boolean canSummon() {
        return factory != null;
    }

    public static Optional<EntityType<?>> byString(String id) {
        ResourceLocation location = ResourceLocation.tryParse(id);
        return location == null ? Optional.empty() : BuiltInRegistries.ENTITY_TYPE.getOptional(location);
    }
}
