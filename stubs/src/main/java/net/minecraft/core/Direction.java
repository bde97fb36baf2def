// Stand-in for Minecraft's Direction (see README): the four horizontal facings.
package net.minecraft.core;

import java.util.Locale;

public enum Direction {
    NORTH, SOUTH, WEST, EAST;

    public Direction m_122424_() {
        return switch (this) {
            case NORTH -> SOUTH;
            case SOUTH -> NORTH;
            case WEST -> EAST;
            case EAST -> WEST;
        };
    }

    @Override
    public String toString() {
        return name().toLowerCase(Locale.ROOT);
    }
}
