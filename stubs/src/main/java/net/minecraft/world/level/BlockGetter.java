// Stand-in for Minecraft's BlockGetter (see README): what a block's shape is asked in.
package net.minecraft.world.level;

/**
 * Empty here; Minecraft's BlockGetter declares getBlockState and getBlockEntity.
 */
public interface BlockGetter {
}
