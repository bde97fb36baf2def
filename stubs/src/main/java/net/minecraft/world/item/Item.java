// Stand-in for Minecraft's Item (see README): an item type, named by its registry id.
package net.minecraft.world.item;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.Registry;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class Item implements ItemLike {
    private final int maxStackSize;

    public Item(Item.Properties properties) {
        this.maxStackSize = properties.maxStackSize;
    }

    @Override
    public Item m_5456_() {
        return this;
    }

    /** Forge's stack-aware maximum. */
    public int getMaxStackSize(ItemStack stack) {
        return maxStackSize;
    }

    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
    }

    public String getDescriptionId() {
        return "item." + this.toString().replace(':', '.');
    }

    @Override
    public String toString() {
        return String.valueOf(Registry.<Item>of(ForgeRegistries.ITEMS.getRegistryKey()).getKey(this));
    }

    /** Rarity and fire resistance are kept by nobody here: nothing renders or burns. */
    public static class Properties {
        private int maxStackSize = 64;

        public Properties m_41487_(int maxStackSize) {
            this.maxStackSize = maxStackSize;
            return this;
        }

        public Properties m_41497_(Rarity rarity) {
            return this;
        }

        public Properties m_41486_() {
            return this;
        }
    }
}
