// Stand-in for Minecraft's TooltipFlag (see README): whether advanced tooltips are on; the host passes none.
package net.minecraft.world.item;

/**
 * Minecraft's TooltipFlag declares isAdvanced(); this one has no methods.
 */
public interface TooltipFlag {
}
