/*
 * Tests the _cd boxes, whose block entity keeps the time at which they are ready again. Placing
 * starts the cooldown and using restarts it, and the ready state and the [jade] line follow it as
 * ticks pass.
 */
package com.dalsalin.ammo_supply_box.block;

import static com.dalsalin.ammo_supply_box.Host.assertPrinted;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.dalsalin.ammo_supply_box.Host;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.Main;

import org.junit.jupiter.api.Test;

class AutoRestockTest {
    @Test
    void cooldownBoxRefusesWhileCoolingAndRestocksOnTime() {
        // 5 min is 6000 ticks. After 5999 the box still refuses and shows the time left; the next
        // tick plays exactly one pickup sound, shows particles and sets ready=true.
        String printed = Host.run("hold ammo_supply_box:ammo_box_1_cd", "place 0 64 4 north", "look 0 64 4",
                "hold tacz:cz75", "use 0 64 4", "tick 5999");
        assertPrinted(printed, "[facing=south,ready=false]", "[jade] Restocks in 5 min 0 s",
                "[chat] Restocking: 5 min 0 s left.", "use -> PASS");
        assertFalse(printed.contains("experience_orb"), printed);
        printed = Host.run("tick", "look 0 64 4");
        assertEquals(1, printed.split("\\[sound] minecraft:entity.experience_orb.pickup", -1).length - 1, printed);
        assertPrinted(printed, "[particles] minecraft:dust x12", "[facing=south,ready=true]");
        assertFalse(printed.contains("[jade]"), printed);
        assertPrinted(Host.run("use 0 64 4", "look 0 64 4"), "supplied 60 ammo.", "[facing=south,ready=false]",
                "[jade] Restocks in 5 min 0 s");
    }

    @Test
    void jadeShowsTheTimeLeft() {
        // Remaining time rounds up to whole seconds: 1221 ticks after placing it reads 8 min 59 s,
        // and after 10760 more the part-second left shows as 1 s.
        String printed = Host.run("hold ammo_supply_box:ammo_box_2_cd", "place 2 64 4 north", "tick 1221", "look 2 64 4");
        assertPrinted(printed, "[jade] Restocks in 8 min 59 s");
        assertPrinted(Host.run("tick 10760", "look 2 64 4"), "[jade] Restocks in 1 s");
    }

    @Test
    void deadlineSurvivesSaveAndLoad() {
        Host.run("hold ammo_supply_box:ammo_box_3_cd", "place 4 64 4 north");
        BlockPos pos = new BlockPos(4, 64, 4);
        AutoRestockAmmoBoxBlockEntity box = (AutoRestockAmmoBoxBlockEntity) Main.level.m_7702_(pos);
        // 900 s is the tier 3 cooldown of 15 min; at 20 ticks a second that is 18000 ticks.
        assertEquals(Main.level.m_46467_() + 900 * 20, box.getReadyAt());
        // Saving into a tag and loading into a new block entity must keep the same deadline.
        CompoundTag saved = new CompoundTag();
        box.m_183515_(saved);
        AutoRestockAmmoBoxBlockEntity loaded = new AutoRestockAmmoBoxBlockEntity(pos, Main.level.getBlockState(pos));
        loaded.m_142466_(saved);
        assertEquals(box.getReadyAt(), loaded.getReadyAt());
    }

    @Test
    void zeroCooldownBoxIsReadyAtOnceAndStaysReady() {
        try {
            String printed = Host.run("/ammosupplybox cooldown ammo_box_1_cd 0", "hold ammo_supply_box:ammo_box_1_cd",
                    "place 6 64 4 north", "look 6 64 4", "hold tacz:cz75", "use 6 64 4", "look 6 64 4");
            assertPrinted(printed, "supplied 60 ammo.");
            // With a cooldown of 0, both looks, before and after the use, must show ready=true.
            assertEquals(2, printed.split("ready=true] bounds", -1).length - 1, printed);
        } finally {
            Host.run("/ammosupplybox reset");
        }
    }
}
