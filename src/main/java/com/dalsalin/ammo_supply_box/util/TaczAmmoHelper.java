package com.dalsalin.ammo_supply_box.util;

import com.tacz.guns.api.TimelessAPI;
import com.tacz.guns.api.item.IGun;
import com.tacz.guns.api.item.builder.AmmoItemBuilder;
import com.tacz.guns.resource.index.CommonAmmoIndex;
import com.tacz.guns.resource.pojo.data.gun.BulletData;
import com.tacz.guns.resource.pojo.data.gun.ExplosionData;
import com.tacz.guns.resource.pojo.data.gun.ExtraDamage;
import com.tacz.guns.resource.pojo.data.gun.FeedType;
import com.tacz.guns.resource.pojo.data.gun.GunData;
import com.tacz.guns.resource.pojo.data.gun.GunReloadData;

import java.util.LinkedList;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

/**
 * Thin wrappers around TACZ's public API for the supply paths.
 */
public final class TaczAmmoHelper {

    /** Fallback stack size for an ammo id whose index cannot be resolved. */
    private static final int FALLBACK_STACK_SIZE = 64;

    /**
     * A fuel-fed gun is refused when one full magazine deals more than this
     * multiple of the damage budget.
     */
    private static final int FUEL_REFUSE_BUDGET_MULTIPLIER = 2;

    private TaczAmmoHelper() {
    }

    /**
     * Decides how much ammo to grant for a gun.
     *
     * @param configuredAmount an explicit {@code ammo_box} amount for this gun,
     *                         or {@code null} if none is configured
     * @param damageBudget     the damage worth of ammunition to grant; only used
     *                         when {@code configuredAmount} is {@code null}
     * @param configuredMultiplier the multiplier applied to the configured
     *                         amount only
     * @return the amount to grant, or {@code 0} when the gun has no damage to
     *         calculate from or a single shot (for fuel-fed guns, a magazine)
     *         exceeds the allowed budget
     */
    public static int getGrantAmount(GunData gunData, Integer configuredAmount,
            int damageBudget, double configuredMultiplier) {
        if (configuredAmount != null) {
            return scaleConfiguredAmount(configuredAmount, configuredMultiplier);
        }
        float damagePerShot = getDamagePerShot(gunData);
        if (isFuelFed(gunData)) {
            // Fuel-fed guns are granted in whole magazines rather than shots.
            float magazineDamage = damagePerShot * gunData.getAmmoAmount();
            // The comparison is done in double so a large damageBudget times the multiplier cannot
            // overflow int; a magazine up to twice the budget is still granted one magazine.
            if (magazineDamage <= 0 || magazineDamage > damageBudget * (double) FUEL_REFUSE_BUDGET_MULTIPLIER) {
                return 0;
            }
            // Rounds up, so the grant may exceed the budget, e.g. budget 100 and magazine damage
            // 60 gives 2 magazines.
            return (int) Math.ceil((double) damageBudget / magazineDamage);
        }
        // A shot stronger than the whole budget is refused instead of rounded up to one shot.
        if (damagePerShot <= 0 || damagePerShot > damageBudget) {
            return 0;
        }
        // E.g. budget 100 and 30 damage per shot gives ceil(3.33) = 4 shots.
        return (int) Math.ceil((double) damageBudget / damagePerShot);
    }

    /**
     * Scales a configured amount by the multiplier. Non-positive amounts and
     * non-positive results produce zero; results are rounded down and capped
     * at {@link Integer#MAX_VALUE}.
     */
    private static int scaleConfiguredAmount(int configuredAmount, double multiplier) {
        // Negative configured amounts act as zero, so the multiplier cannot turn them positive.
        int base = Math.max(configuredAmount, 0);
        if (base == 0) {
            return 0;
        }
        double scaled = base * multiplier;
        if (scaled <= 0.0) {
            return 0;
        }
        // Checked before the cast so very large products clamp to the maximum instead of depending
        // on the narrowing conversion.
        if (scaled >= Integer.MAX_VALUE) {
            return Integer.MAX_VALUE;
        }
        return (int) Math.floor(scaled);
    }

    /**
     * Whether the gun's reload type is {@code FeedType#FUEL}.
     */
    private static boolean isFuelFed(GunData gunData) {
        GunReloadData reloadData = gunData.getReloadData();
        return reloadData != null && reloadData.getType() == FeedType.FUEL;
    }

    /**
     * The damage of a single shot: the first distance-adjusted damage if
     * present, otherwise the base damage, plus explosion damage if the bullet
     * explodes. Pellet count is not taken into account.
     */
    private static float getDamagePerShot(GunData gunData) {
        BulletData bulletData = gunData.getBulletData();
        if (bulletData == null) {
            return 0;
        }
        float damage = bulletData.getDamageAmount();
        ExtraDamage extraDamage = bulletData.getExtraDamage();
        if (extraDamage != null) {
            LinkedList<ExtraDamage.DistanceDamagePair> damageAdjust = extraDamage.getDamageAdjust();
            if (damageAdjust != null && !damageAdjust.isEmpty()) {
                // Only the first distance step is used; later steps are ignored even if they deal
                // more damage.
                damage = damageAdjust.getFirst().getDamage();
            }
        }
        ExplosionData explosionData = bulletData.getExplosionData();
        if (explosionData != null && explosionData.isExplode()) {
            // Explosion damage is added on top of the bullet damage, so explosive rounds are
            // granted fewer shots.
            damage += explosionData.getDamage();
        }
        return damage;
    }

    /** Returns the ammo id's stack size, or 64 if its index is absent or not positive. */
    public static int getAmmoStackSize(ResourceLocation ammoId) {
        return TimelessAPI.getCommonAmmoIndex(ammoId)
                .map(CommonAmmoIndex::getStackSize)
                .filter(size -> size > 0)
                .orElse(FALLBACK_STACK_SIZE);
    }

    /**
     * Creates {@code totalAmount} of an ammo item in stacks of the ammo's stack
     * size and puts them in the player's inventory. Stacks that do not fit are
     * dropped at the player's feet.
     */
    public static void giveAmmo(Player player, ResourceLocation ammoId, int totalAmount) {
        if (totalAmount <= 0) {
            return;
        }
        int stackSize = getAmmoStackSize(ammoId);
        int remaining = totalAmount;
        while (remaining > 0) {
            // Each stack holds at most the ammo's stack size, e.g. 150 with size 64 gives stacks
            // of 64, 64 and 22.
            int count = Math.min(remaining, stackSize);
            ItemStack ammoStack = AmmoItemBuilder.create().setId(ammoId).setCount(count).build();
            // When add returns false the stack is dropped whole; a partly inserted stack keeps
            // only the count left in it.
            if (!player.m_150109_().m_36054_(ammoStack)) {
                dropAtFeet(player, ammoStack);
            }
            remaining -= count;
        }
    }

    /**
     * The remaining room in the gun's dummy ammo reserve.
     * <p>
     * Returns {@link Integer#MAX_VALUE} when the gun has no dummy ammo limit.
     */
    public static int getDummyReserveSpace(IGun gun, ItemStack gunStack) {
        if (!gun.hasMaxDummyAmmo(gunStack)) {
            return Integer.MAX_VALUE;
        }
        // Clamped at zero so a reserve already above its maximum reports no room instead of
        // negative space.
        return Math.max(0, gun.getMaxDummyAmmoAmount(gunStack) - gun.getDummyAmmoAmount(gunStack));
    }

    /**
     * Adds ammo to the gun's dummy ammo reserve.
     *
     * @param amount expected to be within {@link #getDummyReserveSpace}
     */
    public static void supplyDummyAmmo(IGun gun, ItemStack gunStack, int amount) {
        gun.addDummyAmmoAmount(gunStack, amount);
    }

    private static void dropAtFeet(Player player, ItemStack stack) {
        // Empty stacks and client-side levels spawn nothing, so on a client the leftover ammo is
        // not dropped.
        if (stack.m_41619_() || !(player.m_9236_() instanceof ServerLevel serverLevel)) {
            return;
        }
        Vec3 pos = player.m_20182_();
        ItemEntity itemEntity = new ItemEntity(serverLevel, pos.f_82479_, pos.f_82480_, pos.f_82481_, stack);
        itemEntity.m_32010_(0); // no pickup delay
        // Zero motion keeps the dropped stack where the player stands instead of scattering it.
        itemEntity.m_20256_(Vec3.f_82478_);
        serverLevel.m_7967_(itemEntity);
    }
}
