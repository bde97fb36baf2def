/*
 * Tests the /ammosupplybox command and the config it edits, in two ways: by typing lines through
 * Host at the one booted server, and by calling AmmoSupplyBoxConfig, DurationText and a fresh
 * CommandDispatcher directly. All tests in the JVM share that server and its config file, so every
 * test that changes a setting resets all settings in a finally block.
 */
package com.dalsalin.ammo_supply_box;

import static com.dalsalin.ammo_supply_box.Host.assertPrinted;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.dalsalin.ammo_supply_box.command.AmmoSupplyBoxCommand;
import com.dalsalin.ammo_supply_box.config.AmmoSupplyBoxConfig;
import com.dalsalin.ammo_supply_box.util.DurationText;
import com.electronwill.nightconfig.core.Config;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.commands.CommandSourceStack;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class CommandTest {
    /** The config is loaded when the server starts. */
    @BeforeAll
    static void startServer() {
        Host.run();
    }

    @Test
    void everySubcommandIsSavedToTheConfigFile() throws IOException {
        try {
            // These are the defaults: budget 300 for tier 1 and 6000 for tier 5, cooldown 300 s
            // for tier 1 and 1500 s for tier 5, and multiplier 1.0.
            assertPrinted(Host.run("/ammosupplybox getconfig"), "[command] Ammo Supply Box settings:",
                    "[command] Gun pack ammo multiplier: 1.0", "[command] Ammo Box (Tier 1): damage budget 300",
                    "[command] Ammo Box (Tier 5): damage budget 6000",
                    "[command] Auto-Restock Ammo Box (Tier 1): cooldown 5 min 0 s",
                    "[command] Auto-Restock Ammo Box (Tier 5): cooldown 25 min 0 s");
            // The budget is set on ammo_box_2 but the tooltip is read from ammo_box_2_cd, so the
            // expected 1500 shows that the two share one budget; 90 s prints as 1 min 30 s.
            assertPrinted(Host.run("/ammosupplybox budget ammo_box_2 1500", "hold ammo_supply_box:ammo_box_2_cd", "tooltip",
                            "/ammosupplybox cooldown ammo_box_1_cd 90", "/ammosupplybox multiplier 0.5"),
                    "[command] Damage budget of Ammo Box (Tier 2) set to 1500.", "[tooltip] Damage budget: 1500",
                    "[command] Cooldown of Auto-Restock Ammo Box (Tier 1) set to 1 min 30 s.",
                    "[command] Gun pack ammo multiplier set to 0.5.");
            // Parsing the TOML from disk checks that each change was saved and not only held in
            // memory.
            Config file = Host.configFile();
            assertEquals(1500, file.<Integer>get("ammoBoxes.ammo_box_2.damageBudget"));
            assertEquals(90, file.<Integer>get("ammoBoxes.ammo_box_1_cd.cooldown"));
            assertEquals(0.5, file.<Double>get("gunPackAmmoMultiplier"));
            assertPrinted(Host.run("/ammosupplybox reset"), "[command] Every setting is back to its default.");
            // After reset, tier 2 is back to its default budget of 1000 and the tier 1 cooldown to
            // 300 s.
            file = Host.configFile();
            assertEquals(1000, file.<Integer>get("ammoBoxes.ammo_box_2.damageBudget"));
            assertEquals(300, file.<Integer>get("ammoBoxes.ammo_box_1_cd.cooldown"));
            assertEquals(1.0, file.<Double>get("gunPackAmmoMultiplier"));
        } finally {
            Host.run("/ammosupplybox reset");
        }
    }

    @Test
    void invalidValuesAreRefusedAndNothingIsWritten() throws IOException {
        Path file = Host.GAME.resolve("config/ammo_supply_box-common.toml");
        String before = Files.readString(file);
        // Each of the five lines must fail: multiplier 0 and budget 0 are out of range, and
        // nosuchbox, the creative id and a cooldown on a box without _cd are refused by the
        // command. AmmoSupplyBoxConfig.setDamageBudget, by contrast, accepts a creative id in
        // budgetSetThroughAnyVariantIsSharedByAllThree.
        String printed = Host.run("/ammosupplybox multiplier 0", "/ammosupplybox budget ammo_box_1 0",
                "/ammosupplybox budget nosuchbox 5", "/ammosupplybox budget ammo_box_1_creative 5",
                "/ammosupplybox cooldown ammo_box_1 5");
        assertPrinted(printed, "[command error] The multiplier must be greater than 0 and at most 1000.0.",
                "[command error] Integer must not be less than 1, found 0", "[command error] Unknown or incomplete command");
        // With limit -1, split keeps a trailing empty piece, so the piece count minus one is the
        // number of error lines: exactly five, one per command.
        assertEquals(5, printed.split("\\[command error]", -1).length - 1, printed);
        // The file text is compared as a whole, so a refused command may not write anything to it.
        assertEquals(before, Files.readString(file));
    }

    @Test
    void resetCountsElevenSettingsAndOnlyOpsMayRunTheCommand() throws CommandSyntaxException {
        CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
        AmmoSupplyBoxCommand.register(dispatcher);
        // 11 matches the settings that reset restores: five tier budgets, each shared by its
        // tier's three variants, five _cd cooldowns and the multiplier.
        assertEquals(11, dispatcher.execute("ammosupplybox reset", new CommandSourceStack(2)));
        // A source made with 1 is refused. Here a node whose requirement fails is skipped, so the
        // line fails as an unknown command.
        assertThrows(CommandSyntaxException.class, () -> dispatcher.execute("ammosupplybox getconfig", new CommandSourceStack(1)));
    }

    @Test
    void budgetSetThroughAnyVariantIsSharedByAllThree() {
        try {
            // Setting through the creative id changes what the plain and _cd ids read, so all
            // three variants of a tier share one budget entry.
            AmmoSupplyBoxConfig.setDamageBudget("ammo_box_3_creative", 2500);
            assertEquals(2500, AmmoSupplyBoxConfig.damageBudget("ammo_box_3", 0).get());
            assertEquals(2500, AmmoSupplyBoxConfig.damageBudget("ammo_box_3_cd", 0).get());
        } finally {
            AmmoSupplyBoxConfig.resetAllToDefaults();
        }
    }

    @Test
    void configRefusesValuesOutOfRangeAndBoxesWithoutTheEntry() {
        // Each call breaks one rule: a budget above the maximum, a negative cooldown, a cooldown
        // for a box with no _cd entry, a NaN multiplier, an unknown box, and a cooldown read for a
        // creative box.
        assertThrows(IllegalArgumentException.class, () -> AmmoSupplyBoxConfig.setDamageBudget("ammo_box_1", 100001));
        assertThrows(IllegalArgumentException.class, () -> AmmoSupplyBoxConfig.setCooldownSeconds("ammo_box_1_cd", -1));
        assertThrows(IllegalArgumentException.class, () -> AmmoSupplyBoxConfig.setCooldownSeconds("ammo_box_1", 10));
        assertThrows(IllegalArgumentException.class, () -> AmmoSupplyBoxConfig.setGunPackAmmoMultiplier(Double.NaN));
        assertThrows(IllegalArgumentException.class, () -> AmmoSupplyBoxConfig.damageBudget("nosuchbox", 1));
        assertThrows(IllegalArgumentException.class, () -> AmmoSupplyBoxConfig.cooldownSeconds("ammo_box_1_creative", 1));
    }

    @Test
    void durationTakesTheSecondsKeyBelowAMinuteAndRoundsTicksUp() {
        String minutes = "command.ammo_supply_box.list_cooldown";
        String seconds = "command.ammo_supply_box.list_cooldown_seconds";
        // Below 60 s the seconds key is used. 125 s splits into 2 min 5 s, a negative count shows
        // as 0 s, and 41 ticks are 2.05 s, rounded up to 3 s.
        assertEquals("Box: cooldown 59 s", DurationText.ofSeconds(minutes, seconds, 59, "Box").getString());
        assertEquals("Box: cooldown 1 min 0 s", DurationText.ofSeconds(minutes, seconds, 60, "Box").getString());
        assertEquals("Box: cooldown 2 min 5 s", DurationText.ofSeconds(minutes, seconds, 125, "Box").getString());
        assertEquals("Box: cooldown 0 s", DurationText.ofSeconds(minutes, seconds, -5, "Box").getString());
        assertEquals("Box: cooldown 3 s", DurationText.ofTicks(minutes, seconds, 41, "Box").getString());
    }
}
