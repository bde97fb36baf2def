// Stand-in for TaCZ's AmmoItemBuilder (see README): makes a stack of an ammo.
package com.tacz.guns.api.item.builder;

import com.tacz.guns.GunMod;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public final class AmmoItemBuilder {
    private ResourceLocation id;
    private int count = 1;

    private AmmoItemBuilder() {
    }

    public static AmmoItemBuilder create() {
        return new AmmoItemBuilder();
    }

    public AmmoItemBuilder setId(ResourceLocation id) {
        this.id = id;
        return this;
    }

    public AmmoItemBuilder setCount(int count) {
        this.count = count;
        return this;
    }

    public ItemStack build() {
        ItemStack stack = new ItemStack(GunMod.AMMO.get(), count);
        stack.getOrCreateTag().putString(GunMod.AMMO_ID_TAG, id.toString());
        return stack;
    }
}
