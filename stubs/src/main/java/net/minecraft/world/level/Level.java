// Stand-in for Minecraft's Level (see README): blocks and block entities by position, and the game time; sounds are printed.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public abstract class Level implements BlockGetter {
    public final boolean f_46443_;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    protected final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    protected long gameTime;

    protected Level(boolean isClientSide) {
        this.f_46443_ = isClientSide;
    }

    public long m_46467_() {
        return gameTime;
    }

    /** Null where there is no block. */
    public BlockState getBlockState(BlockPos pos) {
        return blocks.get(pos);
    }

    /** A new block gets a new block entity when it has one; a changed state of the same block keeps its entity. */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        // flags are ignored; Minecraft uses them for updates.
        BlockState old = blocks.put(pos, state);
        if (old == null || old.m_60734_() != state.m_60734_()) {
            blockEntities.remove(pos);
            if (state.m_60734_() instanceof EntityBlock block) {
                blockEntities.put(pos, block.m_142194_(pos, state));
            }
        }
        return true;
    }

    public boolean m_7471_(BlockPos pos, boolean isMoving) {
        blockEntities.remove(pos);
        return blocks.remove(pos) != null;
    }

    public BlockEntity m_7702_(BlockPos pos) {
        return blockEntities.get(pos);
    }

    public void m_5594_(@Nullable Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        System.out.println("[sound] " + sound.location());
    }
}
