// Stand-in for Minecraft's LootTable with Forge's named pools (see README).
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;

public class LootTable {
    private final List<LootPool> pools = new ArrayList<>();

    public LootPool getPool(String name) {
        return pools.stream().filter(pool -> pool.getName().equals(name)).findFirst().orElse(null);
    }

    public void addPool(LootPool pool) {
        // Unlike Forge, there is no frozen-table check: only a duplicate name throws.
        if (getPool(pool.getName()) != null) {
            throw new RuntimeException("Attempted to add a duplicate pool to loot table: " + pool.getName());
        }
        pools.add(pool);
    }

    public List<LootPool> getPools() {
        return pools;
    }
}
