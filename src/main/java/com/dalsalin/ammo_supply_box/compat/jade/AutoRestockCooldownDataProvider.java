/*
 * Server-side half of the Jade cooldown display: for an auto-restock block entity it copies
 * getReadyAt into the synced tag as a long, which AutoRestockCooldownComponent reads back on the
 * client; other block entities get no tag, so no line appears.
 */
package com.dalsalin.ammo_supply_box.compat.jade;

import com.dalsalin.ammo_supply_box.block.AutoRestockAmmoBoxBlockEntity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;

import snownee.jade.api.BlockAccessor;
import snownee.jade.api.IServerDataProvider;

/** Server side: reads the auto-restock cooldown deadline and syncs it to the Jade client. */
public enum AutoRestockCooldownDataProvider implements IServerDataProvider<BlockAccessor> {
    INSTANCE;

    /**
     * Namespaced key that the component also uses for its lookup.
     */
    static final String TAG_READY_AT = "ammo_supply_box:ready_at";

    @Override
    public void appendServerData(CompoundTag data, BlockAccessor accessor) {
        if (accessor.getBlockEntity() instanceof AutoRestockAmmoBoxBlockEntity box) {
            data.m_128356_(TAG_READY_AT, box.getReadyAt());
        }
    }

    @Override
    public ResourceLocation getUid() {
        return AmmoBoxJadePlugin.UID_COOLDOWN;
    }
}
