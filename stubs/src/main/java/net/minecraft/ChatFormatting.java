// Stand-in for Minecraft's ChatFormatting (see README): the colours the mod asks for; the host prints plain text.
package net.minecraft;

public enum ChatFormatting {
    RED, GREEN, GRAY, DARK_GRAY
}
