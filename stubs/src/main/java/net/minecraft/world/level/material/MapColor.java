// Stand-in for Minecraft's MapColor (see README): a block's colour on maps; there are no maps here.
package net.minecraft.world.level.material;

public class MapColor {
    public static final MapColor f_283784_ = new MapColor();
}
