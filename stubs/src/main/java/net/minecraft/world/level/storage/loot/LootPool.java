// Stand-in for Minecraft's LootPool with Forge's name (see README): rolls, entries and conditions, printed as one line.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.predicates.LootItemRandomChanceCondition;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;

public class LootPool {
    private final String name;
    private final ConstantValue rolls;
    private final List<LootItem> entries;
    private final List<LootItemRandomChanceCondition> conditions;

    private LootPool(Builder builder) {
        this.name = builder.name;
        this.rolls = builder.rolls;
        this.entries = List.copyOf(builder.entries);
        this.conditions = List.copyOf(builder.conditions);
    }

    public static Builder m_79043_() {
        return new Builder();
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        // Minecraft's LootPool has no such text form; here a pool with no conditions prints
        // "always" after its entries.
        return name + " rolls " + rolls + " " + entries + " " + (conditions.isEmpty() ? "always" : conditions);
    }

    public static class Builder {
        private final List<LootItem> entries = new ArrayList<>();
        private final List<LootItemRandomChanceCondition> conditions = new ArrayList<>();
        private ConstantValue rolls;
        private String name;

        public Builder m_165133_(ConstantValue rolls) {
            this.rolls = rolls;
            return this;
        }

        public Builder m_79076_(LootItem entry) {
            entries.add(entry);
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder m_79080_(LootItemRandomChanceCondition condition) {
            conditions.add(condition);
            return this;
        }

        public LootPool m_79082_() {
            return new LootPool(this);
        }
    }
}
