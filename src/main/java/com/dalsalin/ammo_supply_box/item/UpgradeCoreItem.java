package com.dalsalin.ammo_supply_box.item;

import net.minecraft.world.item.Item;

/** Upgrade material found in high-tier loot tables. */
public class UpgradeCoreItem extends Item {
    /**
     * Adds no behaviour of its own; only the given properties shape it.
     */
    public UpgradeCoreItem(Item.Properties properties) {
        super(properties);
    }
}
