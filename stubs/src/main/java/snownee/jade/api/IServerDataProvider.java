// Stand-in for Jade's IServerDataProvider (see README): writes what the server knows of the looked-at block.
package snownee.jade.api;

import net.minecraft.nbt.CompoundTag;

public interface IServerDataProvider<T> extends IJadeProvider {
    void appendServerData(CompoundTag data, T accessor);
}
