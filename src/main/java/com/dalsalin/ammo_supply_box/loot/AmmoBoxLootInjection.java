package com.dalsalin.ammo_supply_box.loot;

import com.dalsalin.ammo_supply_box.registry.ModItems;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.predicates.LootItemRandomChanceCondition;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.minecraftforge.event.LootTableLoadEvent;

/**
 * Injects ammo boxes and upgrade cores into vanilla chest loot tables via Forge's
 * {@link LootTableLoadEvent}. No JSON datapack files required.
 *
 * <p>The mapping between vanilla loot tables and ammo-box tiers lives in
 * {@link #RULES}.
 */
public final class AmmoBoxLootInjection {
    private static final String CHEST_PREFIX = "chests/";
    private static final String POOL_NAME_PREFIX = "ammo_supply_box_inject";
    private static final String POOL_NAME_UPGRADE_CORE = "ammo_supply_box_inject_core";

    private static String poolName(int tier) {
        // Example: tier 3 gives "ammo_supply_box_inject_t3".
        return POOL_NAME_PREFIX + "_t" + tier;
    }

    /**
     * Per-tier injection chance for the vanilla loot table that contains a
     * tier-N box directly. Indexed by tier (1..5). Slot 0 is unused.
     */
    private static final float[] TIER_CHANCE = {0f, 0.70f, 0.65f, 0.60f, 0.55f, 0.50f};
    /** Geometric decay applied per tier below the rule's own tier. */
    private static final float CROSS_TIER_DECAY = 0.50f;

    /** A loot table that injects a tier-N box plus every lower-tier box. */
    private record Rule(int tier, float chance) {
        String boxId() {
            // Must match an id in AmmoBoxTypes.ALL, or ModItems.ammoBox throws when the table
            // loads.
            return "ammo_box_" + tier;
        }
    }

    // ---- Tier -> loot table mapping ------------------------------------------------
    // One rule per loot table; a table listed twice fails at class load.

    private static final Map<String, Rule> RULES = createRules();

    private static Map<String, Rule> createRules() {
        Map<String, Rule> m = new HashMap<>();
        addAll(m, 1.00f, 1, "spawn_bonus_chest");
        addAll(m, TIER_CHANCE[1], 1,
                "shipwreck_supply",
                "village/village_armorer",
                "village/village_toolsmith",
                "underwater_ruin_small",
                "underwater_ruin_big",
                "stronghold_crossing");
        addAll(m, TIER_CHANCE[2], 2,
                "ruined_portal",
                "village/village_weaponsmith",
                "pillager_outpost",
                "igloo_chest");
        addAll(m, TIER_CHANCE[3], 3,
                "abandoned_mineshaft",
                "desert_pyramid",
                "jungle_temple",
                "simple_dungeon");
        addAll(m, TIER_CHANCE[4], 4,
                "nether_bridge",
                "woodland_mansion",
                "bastion_bridge");
        addAll(m, TIER_CHANCE[5], 5,
                "bastion_treasure",
                "ancient_city",
                "end_city_treasure");
        // Returned map is immutable, so RULES cannot change after class load.
        return Map.copyOf(m);
    }

    /** Tiers whose loot tables may also drop an upgrade core. */
    private static final Set<Integer> UPGRADE_CORE_SOURCE_TIERS = Set.of(4, 5);
    private static final float UPGRADE_CORE_CHANCE = 0.02f;
    /** Loot tables from RULES that also roll for an upgrade core. */
    private static final Set<String> UPGRADE_CORE_TABLES = findUpgradeCoreTables();

    private static Set<String> findUpgradeCoreTables() {
        Set<String> tables = new HashSet<>();
        for (var entry : RULES.entrySet()) {
            if (UPGRADE_CORE_SOURCE_TIERS.contains(entry.getValue().tier())) {
                tables.add(entry.getKey());
            }
        }
        return Set.copyOf(tables);
    }

    private static void addAll(Map<String, Rule> m, float chance, int tier, String... tables) {
        Rule r = new Rule(tier, chance);
        for (String t : tables) {
            // A table key listed under two tiers throws here, during static init, naming both box
            // ids.
            Rule prev = m.put(t, r);
            if (prev != null) {
                throw new IllegalStateException(
                        "战利品表 \"" + t + "\" 被重复投放："
                        + prev.boxId() + " 与 " + r.boxId());
            }
        }
    }

    public static void onLootTableLoad(LootTableLoadEvent event) {
        ResourceLocation name = event.getName();

        // Only vanilla chest tables are touched; keys in RULES are paths with the "chests/" prefix
        // removed.
        if (!"minecraft".equals(name.m_135827_())) {
            return;
        }

        String path = name.m_135815_();
        if (!path.startsWith(CHEST_PREFIX)) {
            return;
        }

        String tableKey = path.substring(CHEST_PREFIX.length());
        Rule rule = RULES.get(tableKey);
        if (rule != null) {
            injectAmmoBoxPools(event.getTable(), rule);
        }
        // Checked apart from the box rule; the core pool is added on top of the box pools for tier
        // 4 and 5 tables.
        if (UPGRADE_CORE_TABLES.contains(tableKey)) {
            injectPool(event.getTable(), POOL_NAME_UPGRADE_CORE, ModItems.UPGRADE_CORE.get(), UPGRADE_CORE_CHANCE);
        }
    }

    /** Injects this rule's own tier at {@code chance} plus geometrically-decayed lower tiers. */
    private static void injectAmmoBoxPools(LootTable table, Rule rule) {
        injectPool(table, poolName(rule.tier()), ModItems.ammoBox(rule.boxId()).get(), rule.chance());

        // Every lower tier is added too, halved once per tier of distance. Example for a tier-3
        // rule: tier 1 gets 0.70 × 0.5² = 0.175, tier 2 gets 0.65 × 0.5 = 0.325.
        for (int t = 1; t < rule.tier(); t++) {
            float chance = TIER_CHANCE[t] * (float) Math.pow(CROSS_TIER_DECAY, rule.tier() - t);
            injectPool(table, poolName(t), ModItems.ammoBox("ammo_box_" + t).get(), chance);
        }
    }

    private static void injectPool(LootTable table, String poolName, Item item, float chance) {
        // Pool names are per tier, so a second pass over the same table never adds a duplicate
        // pool.
        if (table.getPool(poolName) != null) {
            // Already injected.
            return;
        }

        // One roll of a single entry; the random-chance condition alone decides whether the item
        // appears.
        LootPool.Builder pool = LootPool.m_79043_()
                .m_165133_(ConstantValue.m_165692_(1.0f))
                .m_79076_(LootItem.m_79579_(item))
                .name(poolName);

        // At a chance of 1.0 or more no condition is attached, so the box always drops (as for the
        // spawn bonus chest).
        if (chance < 1.0f) {
            pool.m_79080_(LootItemRandomChanceCondition.m_81927_(chance));
        }

        table.addPool(pool.m_79082_());
    }

    private AmmoBoxLootInjection() {
    }
}
