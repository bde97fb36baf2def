// Stand-in for Minecraft's Component (see README): translatable text, rendered with the en_us lang files on the classpath.
package net.minecraft.network.chat;

import com.mojang.brigadier.Message;

public interface Component extends Message {
    static MutableComponent m_237115_(String key) {
        return new MutableComponent(key);
    }

    static MutableComponent m_237110_(String key, Object... args) {
        return new MutableComponent(key, args);
    }

    /** A key binding's text; with no keyboard here it shows the binding's name. */
    static MutableComponent m_237117_(String name) {
        return new MutableComponent(name);
    }
}
