// Stand-in for Minecraft's ParticleOptions (see README): a particle type, named by its toString.
package net.minecraft.core.particles;

public interface ParticleOptions {
}
