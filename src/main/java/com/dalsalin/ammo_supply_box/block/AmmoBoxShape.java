/*
 * Turns one north-facing box, given in 0–16 block units, into collision shapes for all four
 * horizontal facings.
 */
package com.dalsalin.ammo_supply_box.block;

import java.util.Map;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.shapes.VoxelShape;

/** 箱の当たり判定を 16×16×16 基準で NORTH 向きに指定し、4方向分の形状を生成する。 */
public record AmmoBoxShape(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
    public Map<Direction, VoxelShape> buildShapes() {
        VoxelShape northSouth = Block.m_49796_(minX, minY, minZ, maxX, maxY, maxZ);
        // Rotates a quarter turn by mirroring Z into X and X into Z; for (5,0,2,11,12,14) this
        // gives x 2..14 and z 5..11. North and south share one shape, east and west the other.
        VoxelShape eastWest = Block.m_49796_(16 - maxZ, minY, minX, 16 - minZ, maxY, maxX);
        return Map.of(
                Direction.NORTH, northSouth,
                Direction.SOUTH, northSouth,
                Direction.EAST, eastWest,
                Direction.WEST, eastWest
        );
    }
}
