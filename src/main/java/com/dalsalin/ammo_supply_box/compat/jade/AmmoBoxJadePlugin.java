package com.dalsalin.ammo_supply_box.compat.jade;

import com.dalsalin.ammo_supply_box.block.AutoRestockAmmoBoxBlock;
import com.dalsalin.ammo_supply_box.block.AutoRestockAmmoBoxBlockEntity;

import net.minecraft.resources.ResourceLocation;

import snownee.jade.api.IWailaClientRegistration;
import snownee.jade.api.IWailaCommonRegistration;
import snownee.jade.api.IWailaPlugin;
import snownee.jade.api.WailaPlugin;

/** Jade integration: shows an auto-restock box's remaining cooldown on hover. */
@WailaPlugin("ammo_supply_box")
public class AmmoBoxJadePlugin implements IWailaPlugin {

    /** Jade component id — must match the UID on both the provider and component sides. */
    public static final ResourceLocation UID_COOLDOWN =
            ResourceLocation.fromNamespaceAndPath("ammo_supply_box", "auto_restock_cooldown");

    /**
     * Runs on both sides; the data provider must be registered here so the server sends the
     * deadline the client component reads.
     */
    @Override
    public void register(IWailaCommonRegistration registration) {
        registration.registerBlockDataProvider(AutoRestockCooldownDataProvider.INSTANCE,
                AutoRestockAmmoBoxBlockEntity.class);
    }

    @Override
    public void registerClient(IWailaClientRegistration registration) {
        // Bound to the block class while the provider is bound to the block-entity class; both
        // share UID_COOLDOWN so Jade pairs them.
        registration.registerBlockComponent(AutoRestockCooldownComponent.INSTANCE, AutoRestockAmmoBoxBlock.class);
    }
}
