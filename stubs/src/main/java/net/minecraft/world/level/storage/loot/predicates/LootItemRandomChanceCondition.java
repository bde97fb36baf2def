// Stand-in for Minecraft's LootItemRandomChanceCondition (see README): a loot condition passing with a chance.
package net.minecraft.world.level.storage.loot.predicates;

public class LootItemRandomChanceCondition {
    private final float probability;

    private LootItemRandomChanceCondition(float probability) {
        this.probability = probability;
    }

    /**
     * Minecraft gives a builder here.
     */
    public static LootItemRandomChanceCondition m_81927_(float probability) {
        return new LootItemRandomChanceCondition(probability);
    }

    @Override
    public String toString() {
        return "chance " + probability;
    }
}
