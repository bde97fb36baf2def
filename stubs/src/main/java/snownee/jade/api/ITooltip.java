// Stand-in for Jade's ITooltip (see README): the lines of a tooltip.
package snownee.jade.api;

import net.minecraft.network.chat.Component;

/**
 * Jade's ITooltip has many more methods; only add here.
 */
@FunctionalInterface
public interface ITooltip {
    void add(Component line);
}
