/*
 * Boots the server once per JVM from the static initializer, in a fresh temporary folder. run then
 * feeds it lines and captures what it prints, so tests can assert on the printed text or on the
 * saved config file.
 */
package com.dalsalin.ammo_supply_box;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlFormat;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;

import net.minecraft.server.Main;
import net.minecraft.world.item.ItemStack;

/** Boots the stand-in server once per JVM, in a temporary game folder, and types lines at it. */
public final class Host {
    public static final Path GAME;

    static {
        try {
            GAME = Files.createTempDirectory("ammo_supply_box");
            Main.boot(GAME);
        } catch (Exception e) {
            // Failing class initialization makes every later use of Host in this JVM fail too,
            // instead of running against a server that never booted.
            throw new ExceptionInInitializerError(e);
        }
    }

    private Host() {
    }

    /** Runs the lines and returns what they printed. */
    public static String run(String... lines) {
        PrintStream console = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // System.out is swapped for a UTF-8 buffer and put back in the finally block even when a
        // line throws, so later printing reaches the console again.
        System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
        try {
            for (String line : lines) {
                Main.run(line);
            }
        } finally {
            System.setOut(console);
        }
        return printed.toString(StandardCharsets.UTF_8);
    }

    /**
     * Each expected text only has to appear somewhere as a substring; order and repeats are not
     * checked.
     */
    public static void assertPrinted(String printed, String... expected) {
        for (String text : expected) {
            assertTrue(printed.contains(text), () -> "expected \"" + text + "\" in:\n" + printed);
        }
    }

    public static Config configFile() throws IOException {
        return TomlFormat.instance().createParser().parse(Files.readString(GAME.resolve("config/ammo_supply_box-common.toml")));
    }

    public static void emptyInventory() {
        Collections.fill(Main.player.m_150109_().items, ItemStack.EMPTY);
    }
}
