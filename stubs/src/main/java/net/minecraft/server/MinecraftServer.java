// Stand-in for Minecraft's MinecraftServer (see README): here only the holder of the server's resource manager.
package net.minecraft.server;

import net.minecraft.server.packs.resources.ResourceManager;

public class MinecraftServer {
    private final ResourceManager resourceManager;

    public MinecraftServer(ResourceManager resourceManager) {
        this.resourceManager = resourceManager;
    }

    public ResourceManager m_177941_() {
        return resourceManager;
    }
}
