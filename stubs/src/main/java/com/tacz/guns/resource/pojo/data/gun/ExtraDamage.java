// Stand-in for TaCZ's ExtraDamage (see README): damage by distance.
package com.tacz.guns.resource.pojo.data.gun;

import com.google.gson.annotations.SerializedName;

import java.util.LinkedList;

/**
 * Reads only damage_adjust and each step's damage.
 */
public class ExtraDamage {
    @SerializedName("damage_adjust")
    private LinkedList<DistanceDamagePair> damageAdjust;

    public LinkedList<DistanceDamagePair> getDamageAdjust() {
        return damageAdjust;
    }

    public static class DistanceDamagePair {
        private float damage;

        public float getDamage() {
            return damage;
        }
    }
}
