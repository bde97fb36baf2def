// Stand-in for TaCZ's FeedType (see README): the ways a gun is fed.
package com.tacz.guns.resource.pojo.data.gun;

import com.google.gson.annotations.SerializedName;

public enum FeedType {
    @SerializedName("magazine")
    MAGAZINE,
    @SerializedName("fuel")
    FUEL
}
