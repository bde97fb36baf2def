/*
 * Lists every ammo box kind as data: fifteen Type records, five tiers each in a normal, creative
 * and cooldown form. Each Type carries its shape, variant, rarity, default damage budget and
 * cooldown, and derives which config entries it owns. Creative and cooldown kinds point budgetId
 * at the normal box of the same tier, so they share its budget and per-gun supply settings, while
 * only the cooldown kinds add a config section of their own.
 */
package com.dalsalin.ammo_supply_box.block;

import java.util.List;

import net.minecraft.world.item.Rarity;

/** 弾薬箱の種類定義。新しい箱を足すときはここに1行追加する。 */
public final class AmmoBoxTypes {
    /** 箱ブロックのバリエーション。消費型/無限型/クールダウン型を決める。 */
    public enum Variant {
        /** 使い捨て。使うと消える。 */
        NORMAL,
        /** 無限型。使っても消えない。 */
        CREATIVE,
        /** クールダウン型。補給後に一定時間再利用不可になり、時間が経ったら自動でまた使える。 */
        AUTO_RESTOCK
    }

    /**
     * 箱の種類1つ分の定義。
     * @param id ブロック/アイテムのレジストリ名（例: ammo_box_1_cd）
     * @param budgetId 共有するダメージ予算ID（通常は自分自身、creative/cd箱は同じ番号の通常箱のID）
     * @param defaultDamageBudget ダメージ予算のデフォルト値
     * @param cooldownSeconds クールダウン秒数（0ならクールダウンなし）
     */
    public record Type(String id,
                       String budgetId,
                       int defaultDamageBudget,
                       AmmoBoxShape shape,
                       Variant variant,
                       int cooldownSeconds,
                       Rarity rarity) {

        /** 予算設定を自分で持つ箱かどうか（別名ID（_creative・_cd）は代表の設定を共有する）。 */
        public boolean ownsBudgetConfig() {
            // True only for the five normal boxes, whose id equals their budgetId.
            return this.id.equals(this.budgetId);
        }

        /** 銃ごとの補給設定を引くときのID（予算IDと同じ）。 */
        public String gunSupplyConfigId() {
            // Creative and cooldown boxes thus look up the same per-gun amounts as their tier's
            // normal box, e.g. ammo_box_3_cd uses ammo_box_3.
            return this.budgetId;
        }

        /** クールダウン型かどうか（cooldown_seconds>0）。 */
        public boolean hasCooldown() {
            // Cooldowns grow with the tier, from 300 seconds for ammo_box_1_cd to 1500 for
            // ammo_box_5_cd; every non-cooldown type uses 0.
            return this.cooldownSeconds > 0;
        }

        /** 設定ファイルに専用セクションが必要かどうか。 */
        public boolean needsConfigSection() {
            // Ten of the fifteen types need a section: the five normal boxes own their budget and
            // the five cooldown boxes have cooldowns; the creative boxes need none.
            return ownsBudgetConfig() || hasCooldown();
        }

        /** 消費型かどうか（NORMALだけ使い捨て）。 */
        public boolean consumable() {
            // Only the variant decides this, so creative and cooldown boxes are both reusable.
            return this.variant == Variant.NORMAL;
        }
    }

    /** 全種類（通常・無限型・クールダウン型の各5段階）。 */
    public static final List<Type> ALL = List.of(
            new Type("ammo_box_1", "ammo_box_1", 300, new AmmoBoxShape(5, 0, 2, 11, 12, 14), Variant.NORMAL, 0, Rarity.COMMON),
            new Type("ammo_box_2", "ammo_box_2", 1000, new AmmoBoxShape(2, 0, 2, 14, 10, 14), Variant.NORMAL, 0, Rarity.COMMON),
            new Type("ammo_box_3", "ammo_box_3", 2000, new AmmoBoxShape(0, 0, 0, 16, 16, 16), Variant.NORMAL, 0, Rarity.COMMON),
            new Type("ammo_box_4", "ammo_box_4", 4000, new AmmoBoxShape(0, 0, 0, 16, 16, 16), Variant.NORMAL, 0, Rarity.UNCOMMON),
            new Type("ammo_box_5", "ammo_box_5", 6000, new AmmoBoxShape(0, 0, 0, 16, 16, 16), Variant.NORMAL, 0, Rarity.RARE),

            // 無限型: 同じ番号の通常箱と予算を共有し、使っても消えない
            new Type("ammo_box_1_creative", "ammo_box_1", 300, new AmmoBoxShape(5, 0, 2, 11, 12, 14), Variant.CREATIVE, 0, Rarity.EPIC),
            new Type("ammo_box_2_creative", "ammo_box_2", 1000, new AmmoBoxShape(2, 0, 2, 14, 10, 14), Variant.CREATIVE, 0, Rarity.EPIC),
            new Type("ammo_box_3_creative", "ammo_box_3", 2000, new AmmoBoxShape(0, 0, 0, 16, 16, 16), Variant.CREATIVE, 0, Rarity.EPIC),
            new Type("ammo_box_4_creative", "ammo_box_4", 4000, new AmmoBoxShape(0, 0, 0, 16, 16, 16), Variant.CREATIVE, 0, Rarity.EPIC),
            new Type("ammo_box_5_creative", "ammo_box_5", 6000, new AmmoBoxShape(0, 0, 0, 16, 16, 16), Variant.CREATIVE, 0, Rarity.EPIC),

            // クールダウン型: 同じ番号の通常箱と予算を共有。補給後cooldownSeconds秒で再使用可能
            new Type("ammo_box_1_cd", "ammo_box_1", 300, new AmmoBoxShape(5, 0, 2, 11, 12, 14), Variant.AUTO_RESTOCK, 300, Rarity.UNCOMMON),
            new Type("ammo_box_2_cd", "ammo_box_2", 1000, new AmmoBoxShape(2, 0, 2, 14, 10, 14), Variant.AUTO_RESTOCK, 600, Rarity.UNCOMMON),
            new Type("ammo_box_3_cd", "ammo_box_3", 2000, new AmmoBoxShape(0, 0, 0, 16, 16, 16), Variant.AUTO_RESTOCK, 900, Rarity.UNCOMMON),
            new Type("ammo_box_4_cd", "ammo_box_4", 4000, new AmmoBoxShape(0, 0, 0, 16, 16, 16), Variant.AUTO_RESTOCK, 1200, Rarity.RARE),
            new Type("ammo_box_5_cd", "ammo_box_5", 6000, new AmmoBoxShape(0, 0, 0, 16, 16, 16), Variant.AUTO_RESTOCK, 1500, Rarity.EPIC)
    );

    /**
     * Holds only constants, so it is never instantiated.
     */
    private AmmoBoxTypes() {
    }
}
