/*
 * Client-side half of the Jade cooldown display: reads the ready-at deadline the data provider
 * synced and, while it is still ahead of the level's game time, adds a grey remaining-time line to
 * the hover tooltip.
 */
package com.dalsalin.ammo_supply_box.compat.jade;

import com.dalsalin.ammo_supply_box.util.DurationText;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;

import snownee.jade.api.BlockAccessor;
import snownee.jade.api.IBlockComponentProvider;
import snownee.jade.api.ITooltip;
import snownee.jade.api.config.IPluginConfig;

/** Client tooltip line showing the remaining cooldown while an auto-restock box is recharging. */
public enum AutoRestockCooldownComponent implements IBlockComponentProvider {
    INSTANCE;

    @Override
    public void appendTooltip(ITooltip tooltip, BlockAccessor accessor, IPluginConfig config) {
        CompoundTag data = accessor.getServerData();
        // 4 = long tag type
        if (!data.m_128425_(AutoRestockCooldownDataProvider.TAG_READY_AT, 4)) {
            return;
        }
        long remainingTicks = data.m_128454_(AutoRestockCooldownDataProvider.TAG_READY_AT)
                - accessor.getLevel().m_46467_();
        // Example: ready-at 1200 and game time 1000 give 200 ticks left; zero or negative means
        // the box is ready, so no line is shown.
        if (remainingTicks <= 0L) {
            return;
        }
        tooltip.add(DurationText.ofTicks(
                "jade.ammo_supply_box.cooldown",
                "jade.ammo_supply_box.cooldown_seconds", remainingTicks)
                .m_130940_(ChatFormatting.GRAY));
    }

    @Override
    public ResourceLocation getUid() {
        return AmmoBoxJadePlugin.UID_COOLDOWN;
    }
}
