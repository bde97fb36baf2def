// Stand-in for Minecraft's CollisionContext (see README): who asks for a shape; the host passes none.
package net.minecraft.world.phys.shapes;

public interface CollisionContext {
}
