// Stand-in for Minecraft's SoundSource (see README): the sound categories the mod uses.
package net.minecraft.sounds;

public enum SoundSource {
    BLOCKS, PLAYERS
}
