/*
 * Block item for an ammo box. Its tooltip appends, after the superclass lines, a placeable note,
 * the current damage budget, a cooldown line when the cooldown is positive, and a usage line built
 * around TACZ_INTERACT_KEYBIND.
 */
package com.dalsalin.ammo_supply_box.item;

import com.dalsalin.ammo_supply_box.util.DurationText;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

public class AmmoBoxItem extends BlockItem {
    private static final String TACZ_INTERACT_KEYBIND = "key.tacz.interact.desc";

    /**
     * Both suppliers are read each time the tooltip is built, so the shown values follow the
     * config rather than the values held at construction.
     */
    private final Supplier<Integer> damageBudget;
    /**
     * May be null, which ModItems passes for types without a cooldown; null means no cooldown line
     * is added.
     */
    private final Supplier<Integer> cooldownSeconds;

    public AmmoBoxItem(Block block, Item.Properties properties, Supplier<Integer> damageBudget,
                       Supplier<Integer> cooldownSeconds) {
        super(block, properties);
        this.damageBudget = damageBudget;
        this.cooldownSeconds = cooldownSeconds;
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        super.m_7373_(stack, level, tooltip, flag);

        tooltip.add(Component.m_237115_("tooltip.ammo_supply_box.placeable").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237110_("tooltip.ammo_supply_box.damage_budget", damageBudget.get())
                .m_130940_(ChatFormatting.GRAY));

        if (cooldownSeconds != null) {
            // Negative values clamp to 0 and 0 hides the line, so -5 and 0 both show nothing,
            // while 90 goes on to DurationText with both keys.
            int seconds = Math.max(0, cooldownSeconds.get());
            if (seconds > 0) {
                tooltip.add(DurationText.ofSeconds("tooltip.ammo_supply_box.cooldown",
                        "tooltip.ammo_supply_box.cooldown_seconds", seconds)
                        .m_130940_(ChatFormatting.GRAY));
            }
        }

        tooltip.add(Component.m_237110_(
                "tooltip.ammo_supply_box.usage",
                Component.m_237117_(TACZ_INTERACT_KEYBIND)
        ).m_130940_(ChatFormatting.DARK_GRAY));
    }
}
