// Stand-in for the TaCZ gun mod (see README): its gun item and ammo item, registered like any mod's.
package com.tacz.guns;

import com.tacz.guns.api.TimelessAPI;
import com.tacz.guns.api.item.IGun;
import com.tacz.guns.resource.index.CommonAmmoIndex;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod("tacz")
public class GunMod {
    public static final String AMMO_ID_TAG = "AmmoId";
    private static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "tacz");
    public static final RegistryObject<Item> MODERN_KINETIC_GUN = ITEMS.register("modern_kinetic_gun", GunItem::new);
    public static final RegistryObject<Item> AMMO = ITEMS.register("ammo", AmmoItem::new);

    public GunMod() {
        ITEMS.register(FMLJavaModLoadingContext.get().getModEventBus());
    }

    /** A gun: which one, and its dummy ammo, live in the stack's tag. */
    private static final class GunItem extends Item implements IGun {
        GunItem() {
            super(new Item.Properties().m_41487_(1));
        }
    }

    /** Ammo: which one lives in the stack's tag, and a stack holds its ammo index's stack size. */
    private static final class AmmoItem extends Item {
        AmmoItem() {
            super(new Item.Properties());
        }

        @Override
        public int getMaxStackSize(ItemStack stack) {
            return TimelessAPI.getCommonAmmoIndex(new ResourceLocation(stack.getOrCreateTag().getString(AMMO_ID_TAG)))
                    .map(CommonAmmoIndex::getStackSize).orElse(64);
        }
    }
}
