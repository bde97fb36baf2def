// Stand-in for TaCZ's GunData (see README): a gun data file's ammo, magazine, bullet and reload.
package com.tacz.guns.resource.pojo.data.gun;

import com.google.gson.annotations.SerializedName;

import net.minecraft.resources.ResourceLocation;

public class GunData {
    @SerializedName("ammo")
    private ResourceLocation ammoId;
    @SerializedName("ammo_amount")
    private int ammoAmount;
    @SerializedName("bullet")
    private BulletData bulletData;
    @SerializedName("reload")
    private GunReloadData reloadData;

    public ResourceLocation getAmmoId() {
        return ammoId;
    }

    public int getAmmoAmount() {
        return ammoAmount;
    }

    public BulletData getBulletData() {
        return bulletData;
    }

    public GunReloadData getReloadData() {
        return reloadData;
    }
}
