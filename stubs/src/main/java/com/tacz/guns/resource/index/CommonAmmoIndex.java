// Stand-in for TaCZ's CommonAmmoIndex (see README): an ammo's index entry.
package com.tacz.guns.resource.index;

import com.google.gson.annotations.SerializedName;

public class CommonAmmoIndex {
    @SerializedName("stack_size")
    private int stackSize;

    public int getStackSize() {
        return stackSize;
    }
}
