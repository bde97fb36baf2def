/*
 * Adds a timed cooldown to the ammo box: a READY flag in the block state says whether it can
 * supply, and a block entity stores the game time when it becomes ready again. Placing the box or
 * supplying from it clears READY and starts the timer. A server-side ticker, or a use after the
 * stored time has passed, calls finishRestock to set READY back with a sound and effect. Supply
 * itself is delegated to AmmoBoxBlock, and a cooldown starts only when that returns a result that
 * consumes the action.
 */
package com.dalsalin.ammo_supply_box.block;

import com.dalsalin.ammo_supply_box.registry.ModBlockEntities;
import com.dalsalin.ammo_supply_box.util.DurationText;
import com.dalsalin.ammo_supply_box.util.SupplyEffects;

import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.BlockHitResult;

import org.joml.Vector3f;

/**
 * クールダウン型の弾薬箱。補給後一定秒数の間は再利用不可で、時間が経つと自動で
 * 補給に使えるようになる（BlockState ready=falseの間がクールダウン中）。
 * 補給処理はAmmoBoxBlockと共通。
 */
public class AutoRestockAmmoBoxBlock extends AmmoBoxBlock implements EntityBlock {
    /**
     * False while cooling down; the default state is true, but placement starts every box at
     * false.
     */
    public static final BooleanProperty READY = BooleanProperty.m_61465_("ready");

    /**
     * Read at each placement and use, so a changed value applies to the next cooldown; negatives
     * are clamped to 0.
     */
    private final Supplier<Integer> cooldownSeconds;

    public AutoRestockAmmoBoxBlock(BlockBehaviour.Properties properties, String supplyConfigId, Supplier<Integer> damageBudget,
                                   AmmoBoxShape shape, Supplier<Integer> cooldownSeconds, Vector3f supplyParticleColor) {
        // Passed as non-consumable, so a successful supply never removes this box.
        super(properties, supplyConfigId, damageBudget, shape, false, supplyParticleColor);
        this.cooldownSeconds = cooldownSeconds;
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(f_54117_, Direction.NORTH).m_61124_(READY, true));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        super.m_7926_(builder);
        // Adds READY on top of the parent's facing property, so every state carries both.
        builder.m_61104_(READY);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // Starts not ready; setPlacedBy then either starts the timer or flips READY to true if the
        // cooldown is 0.
        return super.m_5573_(context).m_61124_(READY, false);
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new AutoRestockAmmoBoxBlockEntity(pos, state);
    }

    /** 置いた瞬間からクールダウンを開始する（秒数が0以下ならすぐ使用可能にする）。 */
    @Override
    public void m_6402_(Level level, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {
        super.m_6402_(level, pos, state, placer, stack);
        if (level.f_46443_) {
            return;
        }
        // Example: 300 seconds placed at game time 1000 makes startCooldown set readyAt to 7000.
        int seconds = Math.max(0, cooldownSeconds.get());
        if (seconds <= 0) {
            level.m_7731_(pos, state.m_61124_(READY, true), 3);
            return;
        }
        AutoRestockAmmoBoxBlockEntity be = blockEntity(level, pos);
        // Without a block entity the state still becomes not ready; the use path then treats the
        // missing entity as zero remaining ticks.
        if (be != null) {
            be.startCooldown(level.m_46467_(), seconds);
        }
        level.m_7731_(pos, state.m_61124_(READY, false), 3);
    }

    private static AutoRestockAmmoBoxBlockEntity blockEntity(Level level, BlockPos pos) {
        return level.m_7702_(pos) instanceof AutoRestockAmmoBoxBlockEntity be ? be : null;
    }

    /** クールダウン中は残り時間を表示して断る。補給に成功したらBlockStateのREADYを外して再びクールダウンへ。 */
    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player,
                                     InteractionHand hand, BlockHitResult hitResult) {
        // The client goes straight to the parent's prediction; the cooldown is only checked on the
        // server.
        if (level.f_46443_) {
            return super.m_6227_(state, level, pos, player, hand, hitResult);
        }
        // 補給できない持ち物なら通常の処理に任せる
        if (resolveSupply(player, hand) == null) {
            return super.m_6227_(state, level, pos, player, hand, hitResult);
        }
        ServerLevel serverLevel = (ServerLevel) level;
        long now = level.m_46467_();
        // While not ready and ticks remain, the use is refused with the remaining time, which
        // DurationText builds from the tick count.
        if (!state.m_61143_(READY)) {
            AutoRestockAmmoBoxBlockEntity be = blockEntity(level, pos);
            // A missing block entity counts as 0 remaining, so the box restocks at once instead of
            // staying locked.
            long remaining = be == null ? 0 : be.getRemainingTicks(now);
            if (remaining > 0) {
                player.m_5661_(DurationText.ofTicks("message.ammo_supply_box.cooldown",
                        "message.ammo_supply_box.cooldown_seconds", remaining).m_130940_(ChatFormatting.RED), false);
                return InteractionResult.PASS;
            }
            // 表示上クールダウン中でも記録上の時刻を過ぎていれば、その場で準備完了に戻して補給する
            finishRestock(serverLevel, pos, state);
            // Keeps the local copy in step with the world, so the parent call and the later state
            // change start from READY true.
            state = state.m_61124_(READY, true);
        }

        // now was captured before supplying and also serves as the start time of the new cooldown.
        InteractionResult result = super.m_6227_(state, level, pos, player, hand, hitResult);
        // 補給しなかった場合はクールダウンを始めない
        if (!result.m_19077_()) return result;
        // 秒数が0以下ならクールダウンなし
        int seconds = Math.max(0, cooldownSeconds.get());
        if (seconds <= 0) {
            return result;
        }
        // Both the READY flag and readyAt are reset here, measured from now.
        level.m_7731_(pos, state.m_61124_(READY, false), 3);
        AutoRestockAmmoBoxBlockEntity be = blockEntity(level, pos);
        if (be != null) {
            be.startCooldown(now, seconds);
        }
        return result;
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // The ticker exists only on the server and only for this block entity type; the cast in
        // the lambda relies on that type check.
        if (level.f_46443_) {
            return null;
        }
        if (type != ModBlockEntities.AUTO_RESTOCK_AMMO_BOX.get()) {
            return null;
        }
        return (tickLevel, tickPos, tickState, tickBe) -> tickRestock(tickLevel, tickPos, tickState, (AutoRestockAmmoBoxBlockEntity) tickBe);
    }

    private static void tickRestock(Level level, BlockPos pos, BlockState state, AutoRestockAmmoBoxBlockEntity box) {
        // A ready box returns at once each tick; a waiting box restocks on the first tick at or
        // after readyAt, e.g. readyAt 7000 finishes at game time 7000.
        if (state.m_61143_(READY)) {
            return;
        }
        if (box.getRemainingTicks(level.m_46467_()) > 0) {
            return;
        }
        finishRestock((ServerLevel) level, pos, state);
    }

    /** クールダウン終了: ready=trueに戻して準備完了音＋エフェクト。 */
    private static void finishRestock(ServerLevel level, BlockPos pos, BlockState state) {
        level.m_7731_(pos, state.m_61124_(READY, true), 3);
        // A null player excludes no one, so every nearby player hears the ready sound.
        level.m_5594_(null, pos, SoundEvents.f_12275_, SoundSource.PLAYERS, 1f, 1f);
        // Uses the restock-ready colour, distinct from the per-box supply colour used when ammo is
        // handed out.
        SupplyEffects.spawn(level, pos, state, SupplyEffects.COLOR_RESTOCK_READY);
    }
}
