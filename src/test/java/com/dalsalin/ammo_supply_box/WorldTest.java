/*
 * Checks what the mod adds, through Host's booted server: registry entries and the default config,
 * loot injected into chest tables, tooltips, the creative tab, and the facing and outline of a
 * placed box. Loot is read from the loot line's printout; repeated injection is checked by calling
 * AmmoBoxLootInjection.onLootTableLoad twice on one table.
 */
package com.dalsalin.ammo_supply_box;

import static com.dalsalin.ammo_supply_box.Host.assertPrinted;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.dalsalin.ammo_supply_box.block.AmmoBoxTypes;
import com.dalsalin.ammo_supply_box.loot.AmmoBoxLootInjection;
import com.dalsalin.ammo_supply_box.registry.ModBlockEntities;
import com.dalsalin.ammo_supply_box.registry.ModCreativeTabs;
import com.dalsalin.ammo_supply_box.registry.ModSounds;
import com.electronwill.nightconfig.core.Config;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraftforge.event.LootTableLoadEvent;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

class WorldTest {
    @Test
    void modRegistersItsBoxesAndWritesItsDefaultConfig() throws IOException {
        Config file = Host.configFile();
        Registry<Block> blocks = Registry.of(ForgeRegistries.BLOCKS.getRegistryKey());
        Registry<Item> items = Registry.of(ForgeRegistries.ITEMS.getRegistryKey());
        // Every box type must exist as both a block and an item under its id; 15 fits five tiers
        // with plain, _cd and _creative ids.
        for (AmmoBoxTypes.Type type : AmmoBoxTypes.ALL) {
            assertNotNull(blocks.get(new ResourceLocation("ammo_supply_box", type.id())), type.id());
            assertNotNull(items.get(new ResourceLocation("ammo_supply_box", type.id())), type.id());
        }
        assertEquals(15, AmmoBoxTypes.ALL.size());
        assertNotNull(items.get(new ResourceLocation("ammo_supply_box", "upgrade_core")));
        assertNotNull(ModBlockEntities.AUTO_RESTOCK_AMMO_BOX.get());
        assertNotNull(ModSounds.AMMO_BOX_SUPPLY.get());
        assertNotNull(ModCreativeTabs.MAIN.get());
        // Defaults in the written file: tier 1 budget 300, tier 1 cooldown 300 s and multiplier
        // 1.0.
        assertEquals(300, file.<Integer>get("ammoBoxes.ammo_box_1.damageBudget"));
        assertEquals(300, file.<Integer>get("ammoBoxes.ammo_box_1_cd.cooldown"));
        assertEquals(1.0, file.<Double>get("gunPackAmmoMultiplier"));
    }

    @Test
    void chestLootGetsItsTierAndTheLowerTiersDecayed() {
        // A chest table gets one pool per tier from its own down to tier 1, with the chance
        // falling for each lower tier. That makes 3 pools for the tier 3 dungeon and 6 for the
        // ancient city: tiers 5 to 1 plus the upgrade core.
        assertPrinted(Host.run("loot minecraft:chests/simple_dungeon"), ": 3 pools",
                "[loot] ammo_supply_box_inject_t3 rolls 1.0 [ammo_supply_box:ammo_box_3] [chance 0.6]",
                "[loot] ammo_supply_box_inject_t2 rolls 1.0 [ammo_supply_box:ammo_box_2] [chance 0.325]",
                "[loot] ammo_supply_box_inject_t1 rolls 1.0 [ammo_supply_box:ammo_box_1] [chance 0.175]");
        assertPrinted(Host.run("loot minecraft:chests/ancient_city"), ": 6 pools",
                "[ammo_supply_box:ammo_box_5] [chance 0.5]", "[ammo_supply_box:ammo_box_4] [chance 0.275]",
                "[ammo_supply_box:ammo_box_3] [chance 0.15]", "[ammo_supply_box:ammo_box_2] [chance 0.08125]",
                "[ammo_supply_box:ammo_box_1] [chance 0.04375]",
                "[loot] ammo_supply_box_inject_core rolls 1.0 [ammo_supply_box:upgrade_core] [chance 0.02]");
        // The bonus chest gets a single tier 1 pool that always drops. The zombie table, another
        // namespace and shipwreck_map get none, counted by splitting on ": 0 pools".
        assertPrinted(Host.run("loot minecraft:chests/spawn_bonus_chest"), ": 1 pools", "[ammo_supply_box:ammo_box_1] always");
        String none = Host.run("loot minecraft:entities/zombie", "loot othermod:chests/simple_dungeon", "loot minecraft:chests/shipwreck_map");
        assertEquals(3, none.split(": 0 pools", -1).length - 1, none);
    }

    @Test
    void upgradeCoreOnlyInTierFourAndFiveTablesAndNoPoolTwice() {
        assertPrinted(Host.run("loot minecraft:chests/nether_bridge"), "[ammo_supply_box:upgrade_core] [chance 0.02]");
        assertFalse(Host.run("loot minecraft:chests/desert_pyramid").contains("upgrade_core"));
        LootTable table = new LootTable();
        ResourceLocation bastion = new ResourceLocation("minecraft", "chests/bastion_bridge");
        // Loading the same table twice still leaves 5 pools, so a pool already there is not added
        // again.
        AmmoBoxLootInjection.onLootTableLoad(new LootTableLoadEvent(bastion, table));
        AmmoBoxLootInjection.onLootTableLoad(new LootTableLoadEvent(bastion, table));
        assertEquals(5, table.getPools().size());
    }

    @Test
    void tooltipShowsBudgetAndCooldownForCooldownBoxesOnly() {
        // The _cd box adds a Cooldown line after the budget; tier 3 shows 2000 and 15 min.
        assertPrinted(Host.run("hold ammo_supply_box:ammo_box_3_cd", "tooltip"),
                "[tooltip] Auto-Restock Ammo Box (Tier 3)\n[tooltip] Can be placed.\n[tooltip] Damage budget: 2000\n"
                        + "[tooltip] Cooldown: 15 min 0 s\n[tooltip] Place it, then use key.tacz.interact.desc on it holding a gun to get ammo.\n");
        String plain = Host.run("hold ammo_supply_box:ammo_box_3", "tooltip");
        assertPrinted(plain, "[tooltip] Damage budget: 2000");
        assertFalse(plain.contains("Cooldown"), plain);
    }

    @Test
    void creativeTabListsEveryBoxInOrderThenTheUpgradeCore() {
        // The first line is the tab header with the tier 1 box as icon. The rest must equal
        // AmmoBoxTypes.ALL in order, followed by upgrade_core.
        List<String> lines = new ArrayList<>(Arrays.asList(Host.run("tab").split("\n")));
        assertEquals("[tab] Ammo Supply Box icon ammo_supply_box:ammo_box_1", lines.remove(0));
        List<String> expected = new ArrayList<>();
        AmmoBoxTypes.ALL.forEach(type -> expected.add("[tab] ammo_supply_box:" + type.id()));
        expected.add("[tab] ammo_supply_box:upgrade_core");
        assertEquals(expected, lines);
    }

    @Test
    void placedBoxFacesThePlayerAndItsOutlineTurnsWithIt() {
        // Placed with north the box faces south, and with east it faces west. Its outline is 6 by
        // 12 pixels and 12 high (0.3125 to 0.6875 is 6/16), and its x and z extents swap when it
        // turns.
        assertPrinted(Host.run("hold ammo_supply_box:ammo_box_1", "place 0 64 8 north", "look 0 64 8"),
                "look -> ammo_supply_box:ammo_box_1[facing=south] bounds 0.3125 0.0 0.125 to 0.6875 0.75 0.875");
        assertPrinted(Host.run("hold ammo_supply_box:ammo_box_1", "place 2 64 8 east", "look 2 64 8"),
                "look -> ammo_supply_box:ammo_box_1[facing=west] bounds 0.125 0.0 0.3125 to 0.875 0.75 0.6875");
    }
}
