/*
 * Stores the game time, in ticks, at which a cooldown box becomes usable again, and writes it
 * under ReadyAt with the block's data so a running cooldown is kept across saves.
 */
package com.dalsalin.ammo_supply_box.block;

import com.dalsalin.ammo_supply_box.registry.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/** クールダウン型の弾薬箱が再び使用可能になるゲーム時刻を保存するBlockEntity。 */
public class AutoRestockAmmoBoxBlockEntity extends BlockEntity {
    private static final String TAG_READY_AT = "ReadyAt";

    /**
     * Absolute game time, not a countdown; until startCooldown runs it is 0, so the remaining time
     * is negative and the box counts as ready.
     */
    private long readyAt;

    public AutoRestockAmmoBoxBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.AUTO_RESTOCK_AMMO_BOX.get(), pos, state);
    }

    public long getReadyAt() {
        return this.readyAt;
    }

    /** 指定ゲーム時刻から見ての残りクールダウンtick（0以下なら使用可能）。 */
    public long getRemainingTicks(long gameTime) {
        return this.readyAt - gameTime;
    }

    /** 補給時刻からseconds秒後に使用可能になるようにセットする。 */
    public void startCooldown(long gameTime, int seconds) {
        // Converts at 20 ticks per second using a long multiply: 300 seconds from time 1000 gives
        // 7000.
        this.readyAt = gameTime + seconds * 20L;
        // Marks the entity changed so the new readyAt is written on the next save.
        this.m_6596_();
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        this.readyAt = tag.m_128454_(TAG_READY_AT);
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128356_(TAG_READY_AT, this.readyAt);
    }

}
