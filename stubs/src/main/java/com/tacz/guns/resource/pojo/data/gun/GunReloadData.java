// Stand-in for TaCZ's GunReloadData (see README): how a gun is fed.
package com.tacz.guns.resource.pojo.data.gun;

public class GunReloadData {
    private FeedType type;

    public FeedType getType() {
        return type;
    }
}
