// Stand-in for Minecraft's Entity (see README): something in a level at a position.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private final Level level;
    private final Vec3 position;

    protected Entity(Level level, Vec3 position) {
        this.level = level;
        this.position = position;
    }

    public Level m_9236_() {
        return level;
    }

    public Vec3 m_20182_() {
        return position;
    }

    /** Nothing moves in the stand-in world. */
    public void m_20256_(Vec3 deltaMovement) {
    }
}
