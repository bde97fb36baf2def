// Stand-in for Minecraft's BlockHitResult (see README): where a click hit a block; the mod reads none of it and the host passes none.
package net.minecraft.world.phys;

public class BlockHitResult {
}
