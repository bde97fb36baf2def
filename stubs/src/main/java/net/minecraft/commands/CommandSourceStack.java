// Stand-in for Minecraft's CommandSourceStack (see README): who runs a command, with a permission level; feedback is printed.
package net.minecraft.commands;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;

public class CommandSourceStack {
    private final int permissionLevel;

    public CommandSourceStack(int permissionLevel) {
        this.permissionLevel = permissionLevel;
    }

    public boolean m_6761_(int level) {
        return permissionLevel >= level;
    }

    /**
     * broadcastToAdmins is ignored here; in the game it can also tell other operators.
     */
    public void m_288197_(Supplier<Component> message, boolean broadcastToAdmins) {
        System.out.println("[command] " + message.get().getString());
    }
}
