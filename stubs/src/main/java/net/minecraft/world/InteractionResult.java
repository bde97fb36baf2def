// Stand-in for Minecraft's InteractionResult (see README): whether a right-click did something.
package net.minecraft.world;

public enum InteractionResult {
    /**
     * Minecraft also has CONSUME, CONSUME_PARTIAL and FAIL.
     */
    SUCCESS, PASS;

    public boolean m_19077_() {
        return this == SUCCESS;
    }
}
