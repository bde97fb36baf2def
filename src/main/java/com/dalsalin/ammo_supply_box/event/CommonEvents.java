/*
 * Forwards three Forge-bus events to other classes. Gathering reload listeners clears the
 * GunSupplyOverride cache, command registration hands the dispatcher to AmmoSupplyBoxCommand, and
 * every loot table load goes to AmmoBoxLootInjection.
 */
package com.dalsalin.ammo_supply_box.event;

import com.dalsalin.ammo_supply_box.command.AmmoSupplyBoxCommand;
import com.dalsalin.ammo_supply_box.loot.AmmoBoxLootInjection;
import com.dalsalin.ammo_supply_box.util.GunSupplyOverride;

import net.minecraftforge.event.AddReloadListenerEvent;
import net.minecraftforge.event.LootTableLoadEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "ammo_supply_box", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class CommonEvents {
    private CommonEvents() {
    }

    @SubscribeEvent
    public static void onAddReloadListener(AddReloadListenerEvent event) {
        // Forge fires this on each data-pack load and /reload. No listener is added, so clearing
        // the cache is the handler's whole effect.
        GunSupplyOverride.clearCache();
    }

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        AmmoSupplyBoxCommand.register(event.getDispatcher());
    }

    @SubscribeEvent
    public static void onLootTableLoad(LootTableLoadEvent event) {
        AmmoBoxLootInjection.onLootTableLoad(event);
    }
}
