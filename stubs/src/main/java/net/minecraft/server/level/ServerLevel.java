// Stand-in for Minecraft's ServerLevel (see README): the server's world; particles and spawned items are printed, ticks run the block entities.
package net.minecraft.server.level;

import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Particles and dropped items are only printed here, where Minecraft sends particles to clients
 * and adds entities to the world; tick only advances game time and runs block-entity tickers.
 */
public class ServerLevel extends Level {
    public ServerLevel() {
        super(false);
    }

    public <T extends ParticleOptions> int m_8767_(T type, double x, double y, double z, int count,
                                                  double xDist, double yDist, double zDist, double speed) {
        System.out.println("[particles] " + type + " x" + count);
        return count;
    }

    public boolean m_7967_(Entity entity) {
        if (entity instanceof ItemEntity item) {
            System.out.println("[drop] " + item.m_32055_());
        }
        return true;
    }

    /** One game tick: the time advances, then every block entity's ticker runs. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void tick() {
        gameTime++;
        for (Map.Entry<BlockPos, BlockEntity> entry : List.copyOf(blockEntities.entrySet())) {
            BlockState state = getBlockState(entry.getKey());
            BlockEntityTicker ticker = ((EntityBlock) state.m_60734_()).m_142354_(this, state, entry.getValue().getType());
            if (ticker != null) {
                ticker.m_155252_(this, entry.getKey(), state, entry.getValue());
            }
        }
    }
}
