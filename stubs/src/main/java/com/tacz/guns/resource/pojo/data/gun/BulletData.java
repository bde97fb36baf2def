// Stand-in for TaCZ's BulletData (see README): a bullet's damage, distance steps and explosion.
package com.tacz.guns.resource.pojo.data.gun;

import com.google.gson.annotations.SerializedName;

public class BulletData {
    @SerializedName("damage")
    private float damageAmount;
    @SerializedName("extra_damage")
    private ExtraDamage extraDamage;
    @SerializedName("explosion")
    private ExplosionData explosionData;

    public float getDamageAmount() {
        return damageAmount;
    }

    public ExtraDamage getExtraDamage() {
        return extraDamage;
    }

    public ExplosionData getExplosionData() {
        return explosionData;
    }
}
