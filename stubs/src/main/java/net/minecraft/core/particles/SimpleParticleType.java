// Stand-in for Minecraft: a particle type, known by its id.
package net.minecraft.core.particles;

public record SimpleParticleType(String id) {
    @Override
    public String toString() {
        return id;
    }
}
