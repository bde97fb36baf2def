// Stand-in for Minecraft's InteractionHand (see README): the hand the player uses.
package net.minecraft.world;

public enum InteractionHand {
    /**
     * Unlike Minecraft, there is no OFF_HAND here.
     */
    MAIN_HAND
}
