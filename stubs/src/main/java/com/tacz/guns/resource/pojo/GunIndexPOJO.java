// Stand-in for TaCZ's GunIndexPOJO (see README): a gun index file; "data" names the gun data.
package com.tacz.guns.resource.pojo;

import net.minecraft.resources.ResourceLocation;

public class GunIndexPOJO {
    private ResourceLocation data;

    public ResourceLocation getData() {
        return data;
    }
}
