/*
 * Runs when Forge constructs the mod with id ammo_supply_box. The constructor fetches the mod
 * event bus, hands it to the block, item, block entity, sound and creative tab registers, and then
 * registers the common config spec.
 */
package com.dalsalin.ammo_supply_box;

import com.dalsalin.ammo_supply_box.config.AmmoSupplyBoxConfig;
import com.dalsalin.ammo_supply_box.registry.ModBlockEntities;
import com.dalsalin.ammo_supply_box.registry.ModBlocks;
import com.dalsalin.ammo_supply_box.registry.ModCreativeTabs;
import com.dalsalin.ammo_supply_box.registry.ModItems;
import com.dalsalin.ammo_supply_box.registry.ModSounds;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** The mod's entry point: attaches every register to the mod bus and registers the common config. */
@Mod("ammo_supply_box")
public class AmmoSupplyBox {
    public static final Logger LOGGER = LoggerFactory.getLogger("ammo_supply_box");

    public AmmoSupplyBox() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        ModBlocks.BLOCKS.register(modBus);
        ModItems.ITEMS.register(modBus);
        ModBlockEntities.BLOCK_ENTITIES.register(modBus);
        ModSounds.SOUNDS.register(modBus);
        ModCreativeTabs.TABS.register(modBus);
        // Forge saves a COMMON config as config/ammo_supply_box-common.toml, named from the mod id
        // and type, which is the file the tests read back.
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, AmmoSupplyBoxConfig.SPEC);
    }
}
