// Stand-in for Minecraft's SoundType (see README): the sounds of a block; nothing here plays them.
package net.minecraft.world.level.block;

public class SoundType {
    public static final SoundType f_56736_ = new SoundType();
}
