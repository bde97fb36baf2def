// Stand-in for TaCZ's IGun (see README): a gun item; its id and dummy ammo are kept in the gun stack's tag.
package com.tacz.guns.api.item;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public interface IGun {
    String GUN_ID_TAG = "GunId";
    String DUMMY_AMMO_TAG = "DummyAmmo";
    String MAX_DUMMY_AMMO_TAG = "MaxDummyAmmo";
    int INT_TAG = 3;

    @Nullable
    static IGun getIGunOrNull(ItemStack stack) {
        return stack.getItem() instanceof IGun gun ? gun : null;
    }

    default ResourceLocation getGunId(ItemStack gun) {
        return new ResourceLocation(gun.getOrCreateTag().getString(GUN_ID_TAG));
    }

    default void setGunId(ItemStack gun, ResourceLocation gunId) {
        gun.getOrCreateTag().putString(GUN_ID_TAG, gunId.toString());
    }

    /** A gun with a dummy ammo count draws on that reserve instead of ammo items. */
    default boolean useDummyAmmo(ItemStack gun) {
        return gun.getOrCreateTag().m_128425_(DUMMY_AMMO_TAG, INT_TAG);
    }

    default int getDummyAmmoAmount(ItemStack gun) {
        return gun.getOrCreateTag().getInt(DUMMY_AMMO_TAG);
    }

    default void addDummyAmmoAmount(ItemStack gun, int amount) {
        gun.getOrCreateTag().putInt(DUMMY_AMMO_TAG, Math.max(0, getDummyAmmoAmount(gun) + amount));
    }

    default boolean hasMaxDummyAmmo(ItemStack gun) {
        return gun.getOrCreateTag().m_128425_(MAX_DUMMY_AMMO_TAG, INT_TAG);
    }

    default int getMaxDummyAmmoAmount(ItemStack gun) {
        return gun.getOrCreateTag().getInt(MAX_DUMMY_AMMO_TAG);
    }

    default void setMaxDummyAmmoAmount(ItemStack gun, int amount) {
        gun.getOrCreateTag().putInt(MAX_DUMMY_AMMO_TAG, amount);
    }
}
