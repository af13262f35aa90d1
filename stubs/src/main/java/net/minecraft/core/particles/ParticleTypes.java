// Stand-in for Minecraft: the particle types the mod spawns.
package net.minecraft.core.particles;

/**
 * Only five of the game's particle types exist here.
 */
public class ParticleTypes {
    public static final SimpleParticleType FLAME = new SimpleParticleType("minecraft:flame");
    public static final SimpleParticleType HEART = new SimpleParticleType("minecraft:heart");
    public static final SimpleParticleType PORTAL = new SimpleParticleType("minecraft:portal");
    public static final SimpleParticleType BUBBLE = new SimpleParticleType("minecraft:bubble");
    public static final SimpleParticleType SMOKE = new SimpleParticleType("minecraft:smoke");
}
