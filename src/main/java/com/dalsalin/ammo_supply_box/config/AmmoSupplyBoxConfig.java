/*
 * Declares the mod's Forge config spec: one global gun-pack ammo multiplier, then an "ammoBoxes"
 * section with one subsection per box type that needs one, holding its damageBudget and/or
 * cooldown. After building, the static block adds map keys for boxes without their own budget,
 * pointing each at the IntValue of its budgetId, so any box id resolves to the shared entry.
 * Getters hand out Suppliers that read the live value once SPEC is loaded and a caller fallback
 * before that. Setters and the reset check range and load state, write the value, then save to
 * disk at once.
 */
package com.dalsalin.ammo_supply_box.config;

import com.dalsalin.ammo_supply_box.block.AmmoBoxTypes;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * 各种弹药箱的可调参数。
 * <p>
 * 同尺寸的几个变种共用同一条总伤害预算：不自带预算的箱子在构建完成后
 * 指向其 budgetId 对应的那条配置项，改任意一家等于改了所有共用它的箱子。
 * 没有对应配置项的箱子调用 getter / setter 会直接报错。
 */
public final class AmmoSupplyBoxConfig {

    /**
     * A single builder is shared by the field initializers and the static block; its push/pop
     * calls decide where each entry sits in the config file.
     */
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    private static final String DAMAGE_BUDGET_TRANSLATION_KEY = "ammo_supply_box.config.damageBudget";
    private static final String COOLDOWN_TRANSLATION_KEY = "ammo_supply_box.config.cooldown";
    /**
     * These bounds serve twice: as the defineInRange limits and as the inclusive limits that
     * checkRange enforces in the setters.
     */
    public static final int DAMAGE_BUDGET_MIN = 1;
    public static final int DAMAGE_BUDGET_MAX = 100000;
    public static final int COOLDOWN_MIN = 0;
    /**
     * 86400 seconds is 24 hours, the longest cooldown that can be configured.
     */
    public static final int COOLDOWN_MAX = 86400;

    private static final String GUN_PACK_MULTIPLIER_TRANSLATION_KEY = "ammo_supply_box.config.gunPackAmmoMultiplier";
    public static final double GUN_PACK_MULTIPLIER_MIN = 0.0;
    public static final double GUN_PACK_MULTIPLIER_MAX = 1000.0;
    public static final double GUN_PACK_MULTIPLIER_DEFAULT = 1.0;

    // ---- 不自带预算的箱子指向 budgetId 那家的配置项对象，改一家等于改所有

    private static final Map<String, ForgeConfigSpec.IntValue> DAMAGE_BUDGETS = new LinkedHashMap<>();
    /**
     * Only boxes with a cooldown get a key here, each keyed by its own id; unlike budgets, no
     * entry is shared.
     */
    private static final Map<String, ForgeConfigSpec.IntValue> COOLDOWNS = new LinkedHashMap<>();

    /**
     * Static initializers run in textual order, so this entry is defined before the static block
     * pushes "ammoBoxes"; it therefore sits at the root of the spec.
     */
    private static final ForgeConfigSpec.DoubleValue GUN_PACK_MULTIPLIER = BUILDER
            .comment(
                    "第三方枪包自定义补给数量的乘数，默认 1.0。",
                    "只影响「枪包在自己的 data 文件里显式写了补给数量」的那些枪",
                    "（见枪械 data 里的 ammo_supply_box.ammo_box 字段）。",
                    "例如枪包给 1 级盒写了 100：乘数 1.0 时实得 100，乘数 0.2 时实得 20。",
                    "没写数量的枪走「总伤害预算」算法，不受本项影响。",
                    "给整合包作者/服主用：改过各盒子的补给预算后，用本乘数统一缩放枪包的绝对值。",
                    "必须大于 0；写成 0 或负数视为无效，按 1.0 处理。结果向下取整。",
                    "",
                    "Multiplier applied to ammo counts written by gun packs, default 1.0.",
                    "It only affects guns whose data file explicitly sets a supply amount",
                    "(the ammo_supply_box.ammo_box field in the gun's data JSON).",
                    "Example: a pack sets 100 for the tier-1 box; a multiplier of 1.0 yields 100,",
                    "while 0.2 yields 20.",
                    "Guns without an explicit amount use the damage-budget formula and ignore this.",
                    "Intended for modpack authors/server owners: after changing the per-box supply",
                    "budgets, use this to scale the gun pack's absolute numbers uniformly.",
                    "Must be greater than 0; 0 or negative values are invalid and fall back to 1.0.",
                    "The result is rounded down.")
            .translation(GUN_PACK_MULTIPLIER_TRANSLATION_KEY)
            .defineInRange("gunPackAmmoMultiplier", GUN_PACK_MULTIPLIER_DEFAULT,
                    GUN_PACK_MULTIPLIER_MIN, GUN_PACK_MULTIPLIER_MAX);

    /**
     * Assigned only after every entry is defined; the isLoaded checks on it gate all reads and
     * writes below.
     */
    public static final ForgeConfigSpec SPEC;

    static {
        // --- 弹药盒
        BUILDER.comment(
                        "每种弹药盒各自的参数。",
                        "Per-ammo-box settings.")
                .push("ammoBoxes");
        // Sections are emitted in AmmoBoxTypes.ALL order; types without needsConfigSection get no
        // subsection and no map entries.
        for (AmmoBoxTypes.Type type : AmmoBoxTypes.ALL) {
            if (type.needsConfigSection()) {
                defineAmmoBox(type);
            }
        }
        BUILDER.pop();

        // build must come after all define calls; the aliasing loop below only adds map keys and
        // creates no new config entries.
        SPEC = BUILDER.build();

        for (AmmoBoxTypes.Type type : AmmoBoxTypes.ALL) {
            if (type.ownsBudgetConfig()) {
                continue;
            }
            // The shared IntValue is looked up by the type's budgetId; its entry must already be
            // in the map when this type is reached.
            ForgeConfigSpec.IntValue shared = DAMAGE_BUDGETS.get(type.budgetId());
            if (shared == null) {
                // Throwing inside a static initializer fails class initialization, so a bad
                // budgetId stops the config class from loading at all.
                throw new IllegalStateException(
                        "弹药盒 \"" + type.id() + "\" 的预算来源 \"" + type.budgetId()
                                + "\" 不存在，请检查 AmmoBoxTypes.ALL 里的 budgetId。");
            }
            // The alias stores the same object, not a copy. Setting the budget through either id
            // changes the one underlying entry.
            DAMAGE_BUDGETS.put(type.id(), shared);
        }
    }

    /**
     * 在以盒子 id 命名的小节下注册该弹药盒的配置项：
     * 自带预算的声明 damageBudget，带冷却的声明 cooldown。
     */
    private static void defineAmmoBox(AmmoBoxTypes.Type type) {
        String boxId = type.id();

        // Pushing the box id gives paths such as ammoBoxes.<boxId>.damageBudget; the pop at the
        // end of the method must balance it.
        BUILDER.push(boxId);
        if (type.ownsBudgetConfig()) {
            DAMAGE_BUDGETS.put(boxId, BUILDER
                    .comment(
                            "单次交互提供的总伤害预算。",
                            "发放子弹数 = ceil(总伤害预算 / 枪械单发伤害)，所以数值越大玩家拿到的子弹越多。",
                            "例：预算 300 时，单发伤害 5 的 cz75 给 60 发，单发伤害 75 的 m95 给 4 发。",
                            "若手持枪械的单发伤害高于本值，交互会被拒绝，且不会消耗弹药盒。",
                            "上限设得很大时请留意：单发伤害极低的枪可能一次给出上百发弹药。",
                            "本值由同一尺寸的三个变种共用：",
                            "  ammo_box_N（普通）/ ammo_box_N_creative（创造模式）/ ammo_box_N_cd（自动补货）。",
                            "改动这里会同时影响这三个变种。",
                            "",
                            "Total damage budget granted per interaction.",
                            "Ammo count = ceil(damage budget / per-shot damage), so a higher value gives more ammo.",
                            "Example: with a budget of 300, a cz75 (5 damage per shot) yields 60 rounds,",
                            "while an m95 (75 damage per shot) yields only 4.",
                            "If the held gun's per-shot damage exceeds this value, the interaction is refused",
                            "and the box is not consumed.",
                            "Be careful with very large values: a low-damage gun may yield hundreds of rounds at once.",
                            "This value is shared by the three variants of the same size:",
                            "  ammo_box_N (normal) / ammo_box_N_creative (creative) / ammo_box_N_cd (auto-restock).",
                            "Changing it affects all three.")
                    .translation(DAMAGE_BUDGET_TRANSLATION_KEY)
                    .defineInRange("damageBudget", type.defaultDamageBudget(), DAMAGE_BUDGET_MIN, DAMAGE_BUDGET_MAX));
        }
        // Whether a cooldown is declared does not depend on owning a budget, so a box may have
        // only a cooldown entry.
        if (type.hasCooldown()) {
            COOLDOWNS.put(boxId, BUILDER
                    .comment(
                            "领取一次后需要等待多久才能再次领取，单位秒。",
                            "改成 0 表示取消冷却，此时该盒子的行为等同于同尺寸的「创造模式」变体。",
                            "冷却按方块位置记录，所以同一个方块对所有玩家共享同一个冷却；",
                            "方块被挖掉再放回去会重置冷却。",
                            "本项只作用于这一个方块，每个自动补货弹药盒都是独立可调的。",
                            "",
                            "Seconds to wait before the same box can be used again.",
                            "Set to 0 to disable the cooldown; the box then behaves like the creative variant of the same size.",
                            "The cooldown is tracked per block position, so all players share the cooldown of one block;",
                            "breaking and replacing the block resets it.",
                            "This setting applies to this one box only; every auto-restock box is tuned independently.")
                    .translation(COOLDOWN_TRANSLATION_KEY)
                    .defineInRange("cooldown", type.cooldownSeconds(), COOLDOWN_MIN, COOLDOWN_MAX));
        }
        BUILDER.pop();
    }

    /**
     * 读取某个弹药盒的总伤害预算。
     * <p>
     * 盒子没有预算配置项时直接报错；配置加载前返回 fallback。
     */
    public static Supplier<Integer> damageBudget(String boxId, int fallback) {
        // The lookup happens when the Supplier is created, not when it is read, so an id with no
        // budget entry fails right away at the call site.
        ForgeConfigSpec.IntValue value = DAMAGE_BUDGETS.get(boxId);
        if (value == null) {
            throw new IllegalArgumentException(
                    "弹药盒 \"" + boxId + "\" 没有预算配置项，请确认它已登记在 AmmoBoxTypes.ALL 里。");
        }
        // Load state is checked on every get, so the Supplier follows later edits and reloads. For
        // example, damageBudget(id, 300) yields 300 until the spec loads, then the configured
        // value.
        return () -> SPEC.isLoaded() ? value.get() : fallback;
    }

    /**
     * 读取某个弹药盒的补货冷却秒数。
     * <p>
     * 同 {@link #damageBudget}：没有冷却配置项的直接报错；配置加载前返回 fallback。
     */
    public static Supplier<Integer> cooldownSeconds(String boxId, int fallback) {
        // Fails early like damageBudget, but only keys registered with a cooldown exist, and those
        // are never aliased.
        ForgeConfigSpec.IntValue value = COOLDOWNS.get(boxId);
        if (value == null) {
            throw new IllegalArgumentException(
                    "弹药盒 \"" + boxId + "\" 没有冷却配置项，请确认它在 AmmoBoxTypes.ALL 里的 cooldownSeconds 大于 0。");
        }
        return () -> SPEC.isLoaded() ? value.get() : fallback;
    }

    /**
     * 读取整个模组共用的枪包补给数量乘数。
     * <p>
     * 配置加载前返回 1.0；非法值（≤ 0，或 NaN）一律按 1.0 处理。
     */
    public static double gunPackAmmoMultiplier() {
        if (!SPEC.isLoaded()) {
            return GUN_PACK_MULTIPLIER_DEFAULT;
        }
        // The spec itself accepts 0.0 as in range, so zero is handled here: 0.2 stays 0.2, while
        // 0.0 or NaN (where > is false) become 1.0.
        double value = GUN_PACK_MULTIPLIER.get();
        // 防呆：配错（0/负数）按 1.0 处理，绝不把枪包补给清成 0。
        return value > 0.0 ? value : GUN_PACK_MULTIPLIER_DEFAULT;
    }

    /**
     * Returns true for aliased ids as well, because they are real keys in the map.
     */
    public static boolean hasDamageBudget(String boxId) {
        return DAMAGE_BUDGETS.containsKey(boxId);
    }

    public static boolean hasCooldown(String boxId) {
        return COOLDOWNS.containsKey(boxId);
    }

    public static void setDamageBudget(String boxId, int value) {
        // Range is checked before the id lookup, so an out-of-range value is reported even when
        // the id is also unknown.
        checkRange(value, DAMAGE_BUDGET_MIN, DAMAGE_BUDGET_MAX, "补给预算");
        set(DAMAGE_BUDGETS, boxId, value);
    }

    public static void setCooldownSeconds(String boxId, int value) {
        checkRange(value, COOLDOWN_MIN, COOLDOWN_MAX, "补货冷却");
        set(COOLDOWNS, boxId, value);
    }

    /**
     * 写入枪包补给数量乘数。
     * <p>
     * 0/负数/NaN 在读取时会被当作 1.0，这里在写入层就拒掉。
     */
    public static void setGunPackAmmoMultiplier(double value) {
        // The negated form rejects NaN too, since every comparison with NaN is false; the bounds
        // are checked before load state.
        if (!(value > GUN_PACK_MULTIPLIER_MIN) || value > GUN_PACK_MULTIPLIER_MAX) {
            throw new IllegalArgumentException(
                    "枪包补给数量乘数必须大于 0 且不超过 1000.0，收到 " + value);
        }
        if (!SPEC.isLoaded()) {
            throw new IllegalStateException("配置尚未加载，无法修改");
        }
        GUN_PACK_MULTIPLIER.set(value);
        // save writes the file immediately, so the change persists without waiting for a later
        // flush.
        SPEC.save();
    }

    /**
     * 把所有补给预算、补货冷却和枪包补给数量乘数恢复成默认值，并立刻写盘。
     *
     * @return 本次重置的配置项数量（共用的预算只计一次）
     */
    public static int resetAllToDefaults() {
        if (!SPEC.isLoaded()) {
            throw new IllegalStateException("配置尚未加载，无法重置");
        }
        // 同尺寸变种共用同一个预算对象，放进集合去重。
        Set<ForgeConfigSpec.IntValue> budgets = new LinkedHashSet<>(DAMAGE_BUDGETS.values());
        // The same IntValue object, reached through several aliased ids, goes into each set once,
        // so it is reset once and counted once.
        Set<ForgeConfigSpec.IntValue> cooldowns = new LinkedHashSet<>(COOLDOWNS.values());
        for (ForgeConfigSpec.IntValue value : budgets) {
            value.set(value.getDefault());
        }
        for (ForgeConfigSpec.IntValue value : cooldowns) {
            value.set(value.getDefault());
        }
        GUN_PACK_MULTIPLIER.set(GUN_PACK_MULTIPLIER.getDefault());
        SPEC.save();
        // For example, 3 distinct budgets and 3 cooldowns give 3 + 3 + 1 = 7, the 1 being the
        // multiplier.
        return budgets.size() + cooldowns.size() + 1;
    }

    private static void checkRange(int value, int min, int max, String optionName) {
        // Both bounds are inclusive: with 0..86400, both 0 and 86400 pass.
        if (value < min || value > max) {
            throw new IllegalArgumentException(optionName + " 必须在 " + min + " ~ " + max + " 之间，收到 " + value);
        }
    }

    private static void set(Map<String, ForgeConfigSpec.IntValue> values, String boxId, int value) {
        ForgeConfigSpec.IntValue configValue = values.get(boxId);
        // An unknown id is reported before load state is checked, mirroring the ordering in the
        // public setters.
        if (configValue == null) {
            throw new IllegalArgumentException("弹药盒 \"" + boxId + "\" 没有这个配置项");
        }
        if (!SPEC.isLoaded()) {
            throw new IllegalStateException("配置尚未加载，无法修改");
        }
        // The value is set and then saved in the same call, the same write-then-save pattern used
        // by the multiplier setter and the reset.
        configValue.set(value);
        SPEC.save();
    }

    private AmmoSupplyBoxConfig() {
    }
}
