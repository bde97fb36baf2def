/*
 * Registers the mod's one sound event, whose location uses the mod namespace and the same path as
 * its registry name, ammo_box_supply.
 */
package com.dalsalin.ammo_supply_box.registry;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModSounds {
    public static final DeferredRegister<SoundEvent> SOUNDS =
            DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "ammo_supply_box");

    /**
     * The SoundEvent is created in the supplier, so it is built only when the registry runs.
     */
    public static final RegistryObject<SoundEvent> AMMO_BOX_SUPPLY = SOUNDS.register("ammo_box_supply",
            () -> SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath(
                    "ammo_supply_box", "ammo_box_supply")));

    private ModSounds() {
    }
}
