/*
 * Implements a horizontally facing ammo box block that, on the server, refills the gun a player is
 * holding when they use it. Placement picks the facing, and the facing selects one of the shapes
 * built in advance. On use, resolveSupply checks the held gun and its supply settings, then an
 * amount is computed. The box either tops up the gun's dummy reserve or gives ammo for the gun's
 * ammo id, followed by effects, sound and, for consumable boxes, removal. Every refusal returns
 * PASS and only a completed supply returns SUCCESS, which subclasses rely on to tell whether
 * anything was supplied.
 */
package com.dalsalin.ammo_supply_box.block;

import com.dalsalin.ammo_supply_box.config.AmmoSupplyBoxConfig;
import com.dalsalin.ammo_supply_box.registry.ModSounds;
import com.dalsalin.ammo_supply_box.util.GunSupplyOverride;
import com.dalsalin.ammo_supply_box.util.SupplyEffects;
import com.dalsalin.ammo_supply_box.util.TaczAmmoHelper;
import com.tacz.guns.api.TimelessAPI;
import com.tacz.guns.api.item.IGun;
import com.tacz.guns.resource.index.CommonGunIndex;
import com.tacz.guns.resource.pojo.data.gun.GunData;

import java.util.Map;
import java.util.Optional;
import java.util.function.Supplier;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.joml.Vector3f;

/**
 * 向き付きの弾薬箱ブロックの共通部分。
 * 銃を持って右クリックすると、その銃の弾薬を補給する。
 */
public class AmmoBoxBlock extends HorizontalDirectionalBlock {
    /**
     * One shape per horizontal facing, built once from AmmoBoxShape; the facing property only
     * takes the four horizontal directions, so the shape lookup always finds an entry.
     */
    private final Map<Direction, VoxelShape> shapes;
    /**
     * Key used to pick this box's entry from the gun's per-box supply amounts.
     */
    private final String supplyConfigId;
    /**
     * Read on every use rather than cached, so a changed budget value takes effect on the next
     * supply.
     */
    private final Supplier<Integer> damageBudget;
    /**
     * When true the box is removed after a successful supply; failed uses never remove it.
     */
    private final boolean consumable;
    private final Vector3f supplyParticleColor;

    public AmmoBoxBlock(BlockBehaviour.Properties properties, String supplyConfigId, Supplier<Integer> damageBudget,
                        AmmoBoxShape shape, boolean consumable, Vector3f supplyParticleColor) {
        super(properties);
        this.supplyConfigId = supplyConfigId;
        this.damageBudget = damageBudget;
        this.shapes = shape.buildShapes();
        this.consumable = consumable;
        this.supplyParticleColor = supplyParticleColor;
        // Default state faces NORTH; placement replaces it with a facing derived from the placer.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(f_54117_, Direction.NORTH));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_54117_);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // Faces the box opposite to the placer's horizontal direction, so its front points back at
        // them.
        return this.m_49966_().m_61124_(f_54117_, context.m_8125_().m_122424_());
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return this.shapes.get(state.m_61143_(f_54117_));
    }

    /**
     * Bundles what resolveSupply validated so callers don't repeat the lookups.
     */
    protected record SupplyContext(IGun gun, ItemStack heldStack, GunSupplyOverride.GunSupplyConfig supplyConfig,
                                   GunData gunData) {
    }

    /** 通常ブロックと自動補給ブロックが共有する前提チェック（IGun・索引・設定が揃わなければ不可）。 */
    protected static SupplyContext resolveSupply(Player player, InteractionHand hand) {
        ItemStack heldStack = player.m_21120_(hand);
        IGun gun = IGun.getIGunOrNull(heldStack);
        if (gun == null) {
            return null;
        }
        // A gun id with no common index yields null, the same as holding a non-gun item.
        Optional<CommonGunIndex> gunIndex = TimelessAPI.getCommonGunIndex(gun.getGunId(heldStack));
        if (gunIndex.isEmpty()) {
            return null;
        }
        GunSupplyOverride.GunSupplyConfig supplyConfig = GunSupplyOverride.getConfig(gunIndex.get());
        // An inactive config disables supply for that gun entirely, before any amount is computed.
        if (!supplyConfig.active()) {
            return null;
        }
        return new SupplyContext(gun, heldStack, supplyConfig, gunIndex.get().getGunData());
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player,
                                     InteractionHand hand, BlockHitResult hitResult) {
        // On the client only a cheap gun check predicts the result; all supply work and messages
        // happen on the server.
        if (level.f_46443_) {
            return IGun.getIGunOrNull(player.m_21120_(hand)) != null
                    ? InteractionResult.SUCCESS : InteractionResult.PASS;
        }

        SupplyContext supply = resolveSupply(player, hand);
        // A failed precondition returns PASS without any message to the player.
        if (supply == null) {
            return InteractionResult.PASS;
        }
        IGun gun = supply.gun();
        ItemStack heldStack = supply.heldStack();
        GunSupplyOverride.GunSupplyConfig supplyConfig = supply.supplyConfig();
        GunData gunData = supply.gunData();

        // 数：個数設定・ダメージ予算・銃パック倍率から決める
        int amount = TaczAmmoHelper.getGrantAmount(gunData, supplyConfig.amounts().get(supplyConfigId), damageBudget.get(), AmmoSupplyBoxConfig.gunPackAmmoMultiplier());
        // A zero or negative result from getGrantAmount refuses the use with a red message, and
        // the box is kept.
        if (amount <= 0) {
            player.m_5661_(Component.m_237115_("message.ammo_supply_box.insufficient").m_130940_(ChatFormatting.RED), false);
            return InteractionResult.PASS;
        }

        // メッセージには箱のブロック名を出す
        Component boxName = state.m_60734_().m_49954_();
        // Guns using dummy ammo are filled in place; other guns receive ammo through giveAmmo.
        if (gun.useDummyAmmo(heldStack)) {
            // All or nothing: if the reserve cannot take the full amount nothing is supplied, e.g.
            // space 20 with amount 30 is refused rather than giving 20.
            if (TaczAmmoHelper.getDummyReserveSpace(gun, heldStack) < amount) {
                player.m_5661_(Component.m_237115_("message.ammo_supply_box.dummy_reserve_full").m_130940_(ChatFormatting.RED), false);
                return InteractionResult.PASS;
            }
            TaczAmmoHelper.supplyDummyAmmo(gun, heldStack, amount);
            player.m_5661_(Component.m_237110_("message.ammo_supply_box.dummy_supplied", boxName, amount).m_130940_(ChatFormatting.GREEN), false);
        } else {
            ResourceLocation ammoId = gunData.getAmmoId();
            // A gun with no ammo id gets a silent PASS, even though the amount was already found
            // positive.
            if (ammoId == null) {
                return InteractionResult.PASS;
            }
            TaczAmmoHelper.giveAmmo(player, ammoId, amount);
            player.m_5661_(Component.m_237110_("message.ammo_supply_box.supplied", boxName, amount).m_130940_(ChatFormatting.GREEN), false);
        }
        // Effects, sound and removal run only after one of the two supply branches has succeeded.
        SupplyEffects.spawn(level, pos, state, this.supplyParticleColor);
        player.m_6330_(ModSounds.AMMO_BOX_SUPPLY.get(), SoundSource.BLOCKS, 1f, 1f);
        if (this.consumable) {
            // Consumable boxes disappear here, after the supply message and effects were sent.
            level.m_7471_(pos, false);
        }
        // SUCCESS is the only result that means ammo was handed out; AutoRestockAmmoBoxBlock
        // starts its cooldown only on such a result.
        return InteractionResult.SUCCESS;
    }
}
