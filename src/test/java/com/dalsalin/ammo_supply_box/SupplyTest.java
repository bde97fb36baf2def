/*
 * Tests the handing out of gun ammo. Scripted player lines through Host place boxes, hold tacz
 * guns and use the boxes, while direct calls check TaczAmmoHelper.getGrantAmount and the overrides
 * GunSupplyOverride reads from a test gun pack written into the game folder. Each world test
 * places its box at its own position in the shared world, and tests that change settings reset
 * them in finally.
 */
package com.dalsalin.ammo_supply_box;

import static com.dalsalin.ammo_supply_box.Host.assertPrinted;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.dalsalin.ammo_supply_box.registry.ModItems;
import com.dalsalin.ammo_supply_box.util.GunSupplyOverride;
import com.dalsalin.ammo_supply_box.util.TaczAmmoHelper;
import com.google.gson.Gson;
import com.tacz.guns.api.TimelessAPI;
import com.tacz.guns.resource.index.CommonGunIndex;
import com.tacz.guns.resource.pojo.data.gun.GunData;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.Main;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

class SupplyTest {
    @Test
    void boxHandsOutAmmoByItsBudgetThenVanishes() {
        Host.emptyInventory();
        // The tier 1 default budget of 300 gives the cz75 60 rounds, stored as stacks of 50 and
        // 10, and the plain box is gone after one use.
        String printed = Host.run("hold ammo_supply_box:ammo_box_1", "place 0 64 0 north", "hold tacz:cz75", "use 0 64 0",
                "inv", "look 0 64 0");
        assertPrinted(printed, "[chat] Ammo Box (Tier 1) supplied 60 ammo.", "[particles] minecraft:dust x12",
                "[sound] ammo_supply_box:ammo_box_supply", "use -> SUCCESS",
                "1: 50 tacz:ammo {AmmoId:\"tacz:9mm\"}", "2: 10 tacz:ammo {AmmoId:\"tacz:9mm\"}", "look -> air");
    }

    @Test
    void creativeBoxStaysAndSplitsAmmoIntoItsStackSize() {
        Host.emptyInventory();
        // The creative box stays placed. The flamethrower's 2 fuel rounds arrive as two stacks of
        // 1.
        String printed = Host.run("hold ammo_supply_box:ammo_box_1_creative", "place 2 64 0 north", "hold tacz:m95",
                "use 2 64 0", "hold tacz:flamethrower", "use 2 64 0", "inv", "look 2 64 0");
        assertPrinted(printed, "supplied 4 ammo.", "1: 4 tacz:ammo {AmmoId:\"tacz:50bmg\"}", "supplied 2 ammo.",
                "2: 1 tacz:ammo {AmmoId:\"tacz:fuel\"}", "3: 1 tacz:ammo {AmmoId:\"tacz:fuel\"}",
                "look -> ammo_supply_box:ammo_box_1_creative");
    }

    @Test
    void dummyAmmoGunFillsItsReserveOrIsRefusedWhenTooSmall() {
        // The gun holds 10 reserve rounds with a max of 50, so 60 more would not fit and are
        // refused while the box remains. With max 100 the reserve becomes 10 + 60 = 70.
        String printed = Host.run("hold ammo_supply_box:ammo_box_1", "place 4 64 0 north",
                "hold tacz:cz75 dummy 10 max 50", "use 4 64 0", "look 4 64 0");
        assertPrinted(printed, "[chat] The gun's ammo reserve has no room for this supply.", "use -> PASS",
                "look -> ammo_supply_box:ammo_box_1[");
        printed = Host.run("hold tacz:cz75 dummy 10 max 100", "use 4 64 0", "inv");
        assertPrinted(printed, "added 60 rounds to the gun's reserve.", "hand: 1 tacz:modern_kinetic_gun {DummyAmmo:70,");
    }

    @Test
    void shotAboveTheBudgetIsRefusedAndTheBoxStays() {
        try {
            // At a budget of 50, one m95 shot costs more than the box holds, so the use passes and
            // the box is not consumed.
            String printed = Host.run("/ammosupplybox budget ammo_box_1 50", "hold ammo_supply_box:ammo_box_1",
                    "place 6 64 0 north", "hold tacz:m95", "use 6 64 0", "look 6 64 0");
            assertPrinted(printed, "[chat] This box's damage budget cannot cover a single shot of this gun.", "use -> PASS",
                    "look -> ammo_supply_box:ammo_box_1[");
        } finally {
            Host.run("/ammosupplybox reset");
        }
    }

    @Test
    void ammoThatDoesNotFitDropsAtTheFeet() {
        Host.emptyInventory();
        Host.run("hold ammo_supply_box:ammo_box_1_creative", "place 8 64 0 north", "hold tacz:flamethrower");
        // Filling slots 1 to 34 leaves slot 35 as the one free slot the output expects, so one of
        // the two single fuel rounds goes there and the other drops.
        for (int slot = 1; slot < 35; slot++) {
            Main.player.m_150109_().items.set(slot, new ItemStack(ModItems.UPGRADE_CORE.get()));
        }
        String printed = Host.run("use 8 64 0", "inv");
        assertPrinted(printed, "[drop] 1 tacz:ammo {AmmoId:\"tacz:fuel\"}", "35: 1 tacz:ammo {AmmoId:\"tacz:fuel\"}");
    }

    @Test
    void gunPackOverrideTurnsTheBoxOffOrSetsTheAmountTimesTheMultiplier() throws IOException {
        Host.emptyInventory();
        // active false switches the box off for this gun: the use passes with no chat line at all.
        writeGun("rifle", "\"ammo_supply_box\": {\"active\": false}");
        String printed = Host.run("reload", "hold ammo_supply_box:ammo_box_1_creative", "place 10 64 0 north",
                "hold testpack:rifle", "use 10 64 0");
        assertPrinted(printed, "use -> PASS");
        assertFalse(printed.contains("[chat]"), printed);
        // A configured amount of 100 replaces the budget-based count, and the multiplier 0.2
        // scales it to 20.
        writeGun("rifle", "\"ammo_supply_box\": {\"ammo_box\": {\"ammo_box_1\": 100}}");
        try {
            assertPrinted(Host.run("reload", "use 10 64 0"), "supplied 100 ammo.");
            assertPrinted(Host.run("/ammosupplybox multiplier 0.2", "use 10 64 0"), "supplied 20 ammo.");
        } finally {
            Host.run("/ammosupplybox reset");
        }
    }

    @Test
    void overrideReadsOnlyABooleanFalseAndNumberAmounts() throws IOException {
        // Only a real boolean false switches a gun off, and only numbers count as amounts: the
        // string "false" leaves it active, 2.9 is cut to 2 and "many" is dropped.
        writeGun("pistol", "\"ammo_supply_box\": {\"active\": \"false\", \"ammo_box\": {\"ammo_box_1\": 2.9, \"ammo_box_2\": \"many\"}}");
        CommonGunIndex pistol = TimelessAPI.getCommonGunIndex(new ResourceLocation("testpack", "pistol")).orElseThrow();
        assertEquals(new GunSupplyOverride.GunSupplyConfig(true, Map.of("ammo_box_1", 2)), overrideOf(pistol));
        // A non-object ammo_supply_box value and a file that is not valid JSON both give DEFAULT.
        writeGun("pistol", "\"ammo_supply_box\": 5");
        assertEquals(GunSupplyOverride.GunSupplyConfig.DEFAULT, overrideOf(pistol));
        Files.writeString(gunData("pistol"), "{");
        assertEquals(GunSupplyOverride.GunSupplyConfig.DEFAULT, overrideOf(pistol));
    }

    @Test
    void grantFollowsTheDamageBudget() {
        // The expected counts are budget over per-shot damage, rounded up: 300 / 5 = 60, and 100 /
        // 30 = 3.33 gives 4. A shot above the budget, zero damage and missing bullet data all give
        // 0.
        assertEquals(60, grant("{\"bullet\": {\"damage\": 5}}", null, 300));
        assertEquals(4, grant("{\"bullet\": {\"damage\": 30}}", null, 100));
        assertEquals(0, grant("{\"bullet\": {\"damage\": 75}}", null, 50));
        assertEquals(0, grant("{\"bullet\": {\"damage\": 0}}", null, 50));
        assertEquals(0, grant("{}", null, 50));
        // Only the first distance step counts, and an explosion adds its damage when the bullet explodes.
        assertEquals(30, grant("{\"bullet\": {\"damage\": 5, \"extra_damage\": {\"damage_adjust\": [{\"damage\": 10}, {\"damage\": 50}]}}}", null, 300));
        assertEquals(10, grant("{\"bullet\": {\"damage\": 5, \"explosion\": {\"explode\": true, \"damage\": 25}}}", null, 300));
        assertEquals(60, grant("{\"bullet\": {\"damage\": 5, \"explosion\": {\"explode\": false, \"damage\": 25}}}", null, 300));
    }

    @Test
    void fuelGunIsGrantedWholeMagazinesUpToTwiceTheBudget() {
        // One magazine deals 100 × 2 = 200. Budgets of 300, 100 and 99 give 2, 1 and 0, so half a
        // magazine's damage still earns 1.
        String flamethrower = "{\"ammo_amount\": 100, \"bullet\": {\"damage\": 2}, \"reload\": {\"type\": \"fuel\"}}";
        assertEquals(2, grant(flamethrower, null, 300));
        assertEquals(1, grant(flamethrower, null, 100));
        assertEquals(0, grant(flamethrower, null, 99));
    }

    @Test
    void configuredAmountIsScaledByTheMultiplierAloneAndRoundedDown() {
        // A 500-damage shot is far over the budget of 50, yet a configured amount is still
        // granted, scaled only by the multiplier: 2.5 rounds down to 2, a negative amount gives 0,
        // and an overflowing product stays at Integer.MAX_VALUE.
        GunData tooStrong = new Gson().fromJson("{\"bullet\": {\"damage\": 500}}", GunData.class);
        assertEquals(20, TaczAmmoHelper.getGrantAmount(tooStrong, 100, 50, 0.2));
        assertEquals(2, TaczAmmoHelper.getGrantAmount(tooStrong, 5, 50, 0.5));
        assertEquals(0, TaczAmmoHelper.getGrantAmount(tooStrong, -5, 50, 1.0));
        assertEquals(Integer.MAX_VALUE, TaczAmmoHelper.getGrantAmount(tooStrong, Integer.MAX_VALUE, 50, 2.0));
    }

    /**
     * null means no configured amount, so the count comes from the budget; the multiplier is fixed
     * at 1.0.
     */
    private static int grant(String gunData, Integer configured, int budget) {
        return TaczAmmoHelper.getGrantAmount(new Gson().fromJson(gunData, GunData.class), configured, budget, 1.0);
    }

    private static GunSupplyOverride.GunSupplyConfig overrideOf(CommonGunIndex gun) {
        // Clearing first makes each lookup see the file as the test last wrote it.
        GunSupplyOverride.clearCache();
        return GunSupplyOverride.getConfig(gun);
    }

    private static Path gunData(String gun) {
        return Host.GAME.resolve("tacz/testpack/data/testpack/data/guns/" + gun + ".json");
    }

    /** A gun of the test gun pack, firing 9mm for 5 damage, with the given extra fields. */
    private static void writeGun(String gun, String extra) throws IOException {
        // The index file points at the data id testpack:<gun>. extra is spliced in as further
        // members of the data object, so it must be a member list with no leading or trailing
        // comma.
        Path index = Host.GAME.resolve("tacz/testpack/data/testpack/index/guns/" + gun + ".json");
        Files.createDirectories(index.getParent());
        Files.writeString(index, "{\"data\": \"testpack:" + gun + "\"}");
        Files.createDirectories(gunData(gun).getParent());
        Files.writeString(gunData(gun), "{\"ammo\": \"tacz:9mm\", \"ammo_amount\": 30, \"bullet\": {\"damage\": 5}, " + extra + "}");
    }
}
