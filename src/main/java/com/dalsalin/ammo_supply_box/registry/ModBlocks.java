/*
 * Registers one block per AmmoBoxTypes.ALL entry and keeps each RegistryObject in an id-keyed,
 * insertion-ordered map that ammoBox() and allAmmoBoxes() read; ModItems and ModBlockEntities
 * reach blocks through them. The blocks themselves are built later, when the registry runs each
 * supplier. Types with a cooldown become an AutoRestockAmmoBoxBlock with a configured cooldown and
 * PushReaction.BLOCK, and the rest become an AmmoBoxBlock with the type's consumable flag.
 */
package com.dalsalin.ammo_supply_box.registry;

import com.dalsalin.ammo_supply_box.block.AmmoBoxBlock;
import com.dalsalin.ammo_supply_box.block.AmmoBoxTypes;
import com.dalsalin.ammo_supply_box.block.AutoRestockAmmoBoxBlock;
import com.dalsalin.ammo_supply_box.config.AmmoSupplyBoxConfig;
import com.dalsalin.ammo_supply_box.util.SupplyEffects;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.joml.Vector3f;

public final class ModBlocks {
    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, "ammo_supply_box");

    /**
     * Filled by the static block at class initialisation, so lookups work before any block object
     * exists.
     */
    private static final Map<String, RegistryObject<Block>> AMMO_BOXES = new LinkedHashMap<>();

    // Register the whole series from AmmoBoxTypes.ALL. Behaviour is derived from
    // hasCooldown(): cooldown tiers become an AutoRestockAmmoBoxBlock that cannot be
    // pushed, the rest an AmmoBoxBlock.
    static {
        for (AmmoBoxTypes.Type type : AmmoBoxTypes.ALL) {
            // The lambda captures type, which defers createBlock until registration; the map holds
            // only the handle.
            AMMO_BOXES.put(type.id(), BLOCKS.register(type.id(), () -> createBlock(type)));
        }
    }

    private static Block createBlock(AmmoBoxTypes.Type type) {
        Supplier<Integer> damageBudget = AmmoSupplyBoxConfig.damageBudget(type.id(), type.defaultDamageBudget());
        Vector3f particleColor = SupplyEffects.interactionColor(type.variant());
        // Each call builds a new Properties object, so the push reaction set below affects only
        // this block.
        BlockBehaviour.Properties props = ammoBoxProperties();
        String gunSupplyId = type.gunSupplyConfigId();
        // hasCooldown() chooses the class; the type's cooldownSeconds() serves only as the config
        // default.
        if (type.hasCooldown()) {
            props.m_278166_(PushReaction.BLOCK);
            return new AutoRestockAmmoBoxBlock(props, gunSupplyId, damageBudget, type.shape(),
                    AmmoSupplyBoxConfig.cooldownSeconds(type.id(), type.cooldownSeconds()), particleColor);
        }
        return new AmmoBoxBlock(props, gunSupplyId, damageBudget, type.shape(), type.consumable(), particleColor);
    }

    /** The block registered for the given {@link AmmoBoxTypes#ALL} entry id. */
    public static RegistryObject<Block> ammoBox(String id) {
        RegistryObject<Block> block = AMMO_BOXES.get(id);
        // An id missing from ALL fails here instead of returning null to the caller.
        if (block == null) {
            throw new IllegalArgumentException(
                    "未注册的弹药盒 id: \"" + id + "\"，请确认它已登记在 AmmoBoxTypes.ALL 里。");
        }
        return block;
    }

    /** Every registered ammo-box block, in registration order. */
    public static Collection<RegistryObject<Block>> allAmmoBoxes() {
        // A read-only view of the live map, in ALL order.
        return Collections.unmodifiableCollection(AMMO_BOXES.values());
    }

    private static BlockBehaviour.Properties ammoBoxProperties() {
        return BlockBehaviour.Properties.m_284310_()
                .m_284180_(MapColor.f_283784_)
                .m_60978_(1.0f)
                .m_60918_(SoundType.f_56736_)
                .m_60955_();
    }

    private ModBlocks() {
    }
}
