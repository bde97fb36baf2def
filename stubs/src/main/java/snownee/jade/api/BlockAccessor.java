// Stand-in for Jade's BlockAccessor (see README): the looked-at block entity, its level and the server data sent for it.
package snownee.jade.api;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

public class BlockAccessor {
    private final Level level;
    private final BlockEntity blockEntity;
    private final CompoundTag serverData = new CompoundTag();

    public BlockAccessor(Level level, BlockEntity blockEntity) {
        this.level = level;
        this.blockEntity = blockEntity;
    }

    public Level getLevel() {
        return level;
    }

    public BlockEntity getBlockEntity() {
        return blockEntity;
    }

    public CompoundTag getServerData() {
        return serverData;
    }
}
