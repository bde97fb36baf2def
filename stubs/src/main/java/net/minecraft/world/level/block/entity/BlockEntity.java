// Stand-in for Minecraft's BlockEntity (see README): the data a block keeps beside its state, saved to and loaded from a tag.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.state.BlockState;

public abstract class BlockEntity {
    private final BlockEntityType<?> type;

    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        // pos and state are dropped; Minecraft keeps both.
        this.type = type;
    }

    public BlockEntityType<?> getType() {
        return type;
    }

    /** The stand-in world lives in memory and saves no chunks, so there is nothing to mark. */
    public void m_6596_() {
    }

    public void m_142466_(CompoundTag tag) {
    }

    protected void m_183515_(CompoundTag tag) {
    }
}
