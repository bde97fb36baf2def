// Stand-in for Minecraft's BlockPlaceContext (see README): a placement, by a player facing one way.
package net.minecraft.world.item.context;

import net.minecraft.core.Direction;

public class BlockPlaceContext {
    private final Direction horizontalDirection;

    public BlockPlaceContext(Direction horizontalDirection) {
        this.horizontalDirection = horizontalDirection;
    }

    public Direction m_8125_() {
        return horizontalDirection;
    }
}
