/*
 * Registers the operator-only /ammosupplybox command tree and carries out its subcommands against
 * AmmoSupplyBoxConfig. register walks AmmoBoxTypes.ALL once. It adds a per-type budget or cooldown
 * literal only when that type owns a budget setting or has a cooldown, so getconfig lists the same
 * types the setters accept. Each setter reads its bounded argument, writes it to the config, then
 * echoes a translated confirmation that names the box by its block name.
 */
package com.dalsalin.ammo_supply_box.command;

import com.dalsalin.ammo_supply_box.block.AmmoBoxTypes;
import com.dalsalin.ammo_supply_box.config.AmmoSupplyBoxConfig;
import com.dalsalin.ammo_supply_box.registry.ModBlocks;
import com.dalsalin.ammo_supply_box.util.DurationText;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;

/**
 * {@code /ammosupplybox} (ops, permission level 2) — live configuration. The
 * {@code budget} and {@code cooldown} tables are <b>generated from
 * {@link AmmoBoxTypes#ALL}</b>, so a newly added ammo-box variant becomes
 * settable with no change here. {@code multiplier} sets the gunpack ammo
 * multiplier. All writes go through {@link AmmoSupplyBoxConfig}.
 */
public final class AmmoSupplyBoxCommand {

    public static final String ROOT = "ammosupplybox";
    public static final String SUB_GET_CONFIG = "getconfig";
    public static final String SUB_BUDGET = "budget";
    public static final String SUB_COOLDOWN = "cooldown";
    public static final String SUB_MULTIPLIER = "multiplier";
    /** Restores every setting to its default. */
    public static final String SUB_RESET = "reset";

    /**
     * Shared argument name for every setter; each handler reads its value back under this same
     * key, so renaming it here covers registration and lookup together.
     */
    private static final String ARG_VALUE = "value";

    /** The message argument is the upper bound of the multiplier argument. */
    private static final SimpleCommandExceptionType ERROR_MULTIPLIER_NOT_POSITIVE =
            new SimpleCommandExceptionType(Component.m_237110_(
                    "command.ammo_supply_box.multiplier_invalid", AmmoSupplyBoxConfig.GUN_PACK_MULTIPLIER_MAX));

    // Fixed administration level (not a gamerule): 2 = "gamemaster", which gates
    // cheat-style commands (/give, /gamemode) — server ops with the vanilla
    // default op-permission-level.
    private static final int PERMISSION_LEVEL = 2;

    private AmmoSupplyBoxCommand() {
    }

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // The permission check sits on the root literal, so it gates every subcommand beneath it
        // at once.
        LiteralArgumentBuilder<CommandSourceStack> root = Commands.m_82127_(ROOT)
                .requires(source -> source.m_6761_(PERMISSION_LEVEL))
                .then(Commands.m_82127_(SUB_GET_CONFIG).executes(ctx -> getConfig(ctx.getSource())));

        LiteralArgumentBuilder<CommandSourceStack> budget = Commands.m_82127_(SUB_BUDGET);
        LiteralArgumentBuilder<CommandSourceStack> cooldown = Commands.m_82127_(SUB_COOLDOWN);
        // A type with neither a budget setting nor a cooldown gets no node at all; the integer
        // arguments reject values outside their min/max before any handler runs.
        for (AmmoBoxTypes.Type type : AmmoBoxTypes.ALL) {
            if (type.ownsBudgetConfig()) {
                budget.then(Commands.m_82127_(type.id())
                        .then(Commands.m_82129_(ARG_VALUE, IntegerArgumentType.integer(
                                AmmoSupplyBoxConfig.DAMAGE_BUDGET_MIN, AmmoSupplyBoxConfig.DAMAGE_BUDGET_MAX))
                                .executes(ctx -> setBudget(ctx, type))));
            }
            if (type.hasCooldown()) {
                cooldown.then(Commands.m_82127_(type.id())
                        .then(Commands.m_82129_(ARG_VALUE, IntegerArgumentType.integer(
                                AmmoSupplyBoxConfig.COOLDOWN_MIN, AmmoSupplyBoxConfig.COOLDOWN_MAX))
                                .executes(ctx -> setCooldown(ctx, type))));
            }
        }
        // Attached only after the loop: Brigadier's then() builds the child node immediately, so
        // entries added to budget or cooldown afterwards would not be registered.
        root.then(budget).then(cooldown);

        root.then(Commands.m_82127_(SUB_MULTIPLIER)
                .then(Commands.m_82129_(ARG_VALUE, DoubleArgumentType.doubleArg(
                        AmmoSupplyBoxConfig.GUN_PACK_MULTIPLIER_MIN, AmmoSupplyBoxConfig.GUN_PACK_MULTIPLIER_MAX))
                        .executes(AmmoSupplyBoxCommand::setGunPackMultiplier)));

        root.then(Commands.m_82127_(SUB_RESET).executes(ctx -> resetAll(ctx.getSource())));

        dispatcher.register(root);
    }

    /**
     * Uses the same ownsBudgetConfig/hasCooldown filters as register, and two separate loops so
     * every budget line prints before any cooldown line. Values are looked up with the type's own
     * default as fallback, and the false flag keeps these read-only lines from being relayed to
     * other operators.
     */
    private static int getConfig(CommandSourceStack source) {
        source.m_288197_(() -> Component.m_237115_("command.ammo_supply_box.list_header"), false);
        source.m_288197_(() -> Component.m_237110_("command.ammo_supply_box.list_multiplier",
                AmmoSupplyBoxConfig.gunPackAmmoMultiplier()), false);
        for (AmmoBoxTypes.Type type : AmmoBoxTypes.ALL) {
            if (type.ownsBudgetConfig()) {
                int budget = AmmoSupplyBoxConfig.damageBudget(type.id(), type.defaultDamageBudget()).get();
                Component name = displayName(type.id());
                source.m_288197_(() -> Component.m_237110_(
                        "command.ammo_supply_box.list_budget", name, budget), false);
            }
        }
        for (AmmoBoxTypes.Type type : AmmoBoxTypes.ALL) {
            if (type.hasCooldown()) {
                int seconds = AmmoSupplyBoxConfig.cooldownSeconds(type.id(), type.cooldownSeconds()).get();
                Component name = displayName(type.id());
                source.m_288197_(() -> DurationText.ofSeconds(
                        "command.ammo_supply_box.list_cooldown",
                        "command.ammo_supply_box.list_cooldown_seconds", seconds, name), false);
            }
        }
        return 1;
    }

    private static int setBudget(CommandContext<CommandSourceStack> ctx, AmmoBoxTypes.Type type) {
        int value = IntegerArgumentType.getInteger(ctx, ARG_VALUE);
        AmmoSupplyBoxConfig.setDamageBudget(type.id(), value);
        Component name = displayName(type.id());
        // The true flag relays the change to other operators and the log, unlike the listing in
        // getConfig.
        ctx.getSource().m_288197_(() -> Component.m_237110_(
                "command.ammo_supply_box.budget_set", name, value), true);
        return 1;
    }

    private static int setCooldown(CommandContext<CommandSourceStack> ctx, AmmoBoxTypes.Type type) {
        int value = IntegerArgumentType.getInteger(ctx, ARG_VALUE);
        AmmoSupplyBoxConfig.setCooldownSeconds(type.id(), value);
        Component name = displayName(type.id());
        // Cooldown values are seconds, so the confirmation goes through DurationText.ofSeconds
        // with both message keys rather than a plain translatable line.
        ctx.getSource().m_288197_(() -> DurationText.ofSeconds(
                "command.ammo_supply_box.cooldown_set",
                "command.ammo_supply_box.cooldown_set_seconds", value, name), true);
        return 1;
    }

    private static int setGunPackMultiplier(CommandContext<CommandSourceStack> ctx)
            throws CommandSyntaxException {
        double value = DoubleArgumentType.getDouble(ctx, ARG_VALUE);
        // Written as a negated greater-than so zero fails as well as anything below it, covering
        // any non-positive value the parser's lower bound still admits; the error text quotes the
        // maximum.
        if (!(value > 0.0)) {
            throw ERROR_MULTIPLIER_NOT_POSITIVE.create();
        }
        AmmoSupplyBoxConfig.setGunPackAmmoMultiplier(value);
        ctx.getSource().m_288197_(() -> Component.m_237110_(
                "command.ammo_supply_box.multiplier_set", value), true);
        return 1;
    }

    /**
     * The command's result value is the count reported by resetAllToDefaults rather than 1, so
     * /execute store result sees it.
     */
    private static int resetAll(CommandSourceStack source) {
        int count = AmmoSupplyBoxConfig.resetAllToDefaults();
        source.m_288197_(() -> Component.m_237115_("command.ammo_supply_box.reset_done"), true);
        return count;
    }

    /**
     * Looks up the registered block for the box id and returns its translated name, so chat output
     * is localised rather than showing the raw id.
     */
    private static Component displayName(String boxId) {
        return ModBlocks.ammoBox(boxId).get().m_49954_();
    }
}
