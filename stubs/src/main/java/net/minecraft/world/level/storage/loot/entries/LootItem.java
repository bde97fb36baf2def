// Stand-in for Minecraft's LootItem (see README): a loot entry of one item.
package net.minecraft.world.level.storage.loot.entries;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;

public class LootItem {
    private final Item item;

    private LootItem(Item item) {
        this.item = item;
    }

    /**
     * Minecraft gives a builder here.
     */
    public static LootItem m_79579_(ItemLike item) {
        return new LootItem(item.m_5456_());
    }

    @Override
    public String toString() {
        return item.toString();
    }
}
