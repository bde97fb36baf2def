package com.dalsalin.ammo_supply_box.util;

import com.dalsalin.ammo_supply_box.block.AmmoBoxTypes;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

import org.joml.Vector3f;

/**
 * Particle effects used by server-side supply actions: a colored dust burst
 * together with some smoke.
 */
public final class SupplyEffects {

    /** Green, used for normal boxes. */
    public static final Vector3f COLOR_NORMAL = new Vector3f(0.405F, 0.90F, 0.27F);

    /** Magenta, used for creative boxes. */
    public static final Vector3f COLOR_CREATIVE = new Vector3f(0.891F, 0.27F, 0.90F);

    /** Red, used for auto-restock boxes. */
    public static final Vector3f COLOR_AUTO_RESTOCK = new Vector3f(0.90F, 0.27F, 0.27F);

    /** Blue, used when a restock is ready. */
    public static final Vector3f COLOR_RESTOCK_READY = new Vector3f(0.25F, 0.55F, 1.0F);

    private static final int DUST_COUNT = 12;
    private static final int SMOKE_COUNT = 6;
    private static final double DUST_SPEED = 0.02;
    private static final double SMOKE_SPEED = 0.01;

    /**
     * Returns the interaction color for the given box variant.
     */
    public static Vector3f interactionColor(AmmoBoxTypes.Variant variant) {
        // The switch has no default, so a new Variant value must be given a color here or this
        // stops compiling.
        return switch (variant) {
            case NORMAL -> COLOR_NORMAL;
            case CREATIVE -> COLOR_CREATIVE;
            case AUTO_RESTOCK -> COLOR_AUTO_RESTOCK;
        };
    }

    /**
     * Spawns one dust + smoke group over the block's shape bounds.
     * <p>
     * The emission center and spread are read from {@code state} rather than
     * the block cell. The dust uses the caller's color. Does nothing outside a
     * server level.
     */
    public static void spawn(Level level, BlockPos pos, BlockState state, Vector3f dustColor) {
        if (!(level instanceof ServerLevel serverLevel)) {
            return;
        }
        // The shape's bounds are relative to the block cell, so pos is added to get world
        // coordinates and spreads are half the extents.
        AABB bounds = state.m_60808_(level, pos).m_83215_();
        double centerX = pos.m_123341_() + (bounds.f_82288_ + bounds.f_82291_) / 2.0;
        double centerY = pos.m_123342_() + (bounds.f_82289_ + bounds.f_82292_) / 2.0;
        double centerZ = pos.m_123343_() + (bounds.f_82290_ + bounds.f_82293_) / 2.0;
        double spreadX = (bounds.f_82291_ - bounds.f_82288_) / 2.0;
        double spreadY = (bounds.f_82292_ - bounds.f_82289_) / 2.0;
        double spreadZ = (bounds.f_82293_ - bounds.f_82290_) / 2.0;
        serverLevel.m_8767_(new DustParticleOptions(dustColor, 1.0F),
                centerX, centerY, centerZ,
                DUST_COUNT, spreadX, spreadY, spreadZ, DUST_SPEED);
        serverLevel.m_8767_(ParticleTypes.f_123755_,
                centerX, centerY, centerZ,
                SMOKE_COUNT, spreadX, spreadY, spreadZ, SMOKE_SPEED);
    }

    private SupplyEffects() {
    }
}
