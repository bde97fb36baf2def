// Stand-in for Jade's IJadeProvider (see README): a provider's id.
package snownee.jade.api;

import net.minecraft.resources.ResourceLocation;

public interface IJadeProvider {
    ResourceLocation getUid();
}
