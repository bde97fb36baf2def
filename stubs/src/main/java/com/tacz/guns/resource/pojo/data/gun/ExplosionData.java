// Stand-in for TaCZ's ExplosionData (see README): whether a bullet explodes, and for how much damage.
package com.tacz.guns.resource.pojo.data.gun;

public class ExplosionData {
    private boolean explode;
    private float damage;

    public boolean isExplode() {
        return explode;
    }

    public float getDamage() {
        return damage;
    }
}
