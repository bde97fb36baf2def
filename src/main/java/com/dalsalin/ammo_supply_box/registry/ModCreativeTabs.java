/*
 * Registers a single creative tab. Its icon is the item of the first AmmoBoxTypes.ALL entry, so an
 * empty ALL would throw when the icon is built. Its contents are every ammo-box item in ALL order,
 * followed by the upgrade core.
 */
package com.dalsalin.ammo_supply_box.registry;

import com.dalsalin.ammo_supply_box.block.AmmoBoxTypes;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public final class ModCreativeTabs {
    public static final DeferredRegister<CreativeModeTab> TABS =
            DeferredRegister.create(Registries.f_279569_, "ammo_supply_box");

    /** Groups the whole series together; order follows {@link AmmoBoxTypes#ALL}, then the upgrade core. */
    public static final RegistryObject<CreativeModeTab> MAIN = TABS.register("main", () ->
            CreativeModeTab.builder()
                    .m_257941_(Component.m_237115_("itemGroup.ammo_supply_box"))
                    .m_257737_(() -> new ItemStack(ModItems.ammoBox(AmmoBoxTypes.ALL.get(0).id()).get()))
                    .m_257501_((parameters, output) -> {
                        // Items are looked up inside this callback, which runs when the tab's
                        // contents are built after items exist; calling get() at class load would
                        // fail.
                        for (AmmoBoxTypes.Type type : AmmoBoxTypes.ALL) {
                            output.m_246326_(ModItems.ammoBox(type.id()).get());
                        }
                        output.m_246326_(ModItems.UPGRADE_CORE.get());
                    })
                    .m_257652_());

    private ModCreativeTabs() {
    }
}
