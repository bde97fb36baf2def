// Stand-in for Minecraft's ParticleTypes (see README): the smoke the supply effect adds.
package net.minecraft.core.particles;

public final class ParticleTypes {
    public static final ParticleOptions f_123755_ = new ParticleOptions() {
        @Override
        public String toString() {
            return "minecraft:smoke";
        }
    };

    private ParticleTypes() {
    }
}
