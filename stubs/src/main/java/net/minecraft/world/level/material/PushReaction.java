// Stand-in for Minecraft's PushReaction (see README): how a block meets a piston.
package net.minecraft.world.level.material;

public enum PushReaction {
    /**
     * Only BLOCK here; Minecraft's enum has more reactions.
     */
    BLOCK
}
