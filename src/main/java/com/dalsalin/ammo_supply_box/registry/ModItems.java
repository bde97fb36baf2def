/*
 * Registers one AmmoBoxItem per AmmoBoxTypes.ALL entry, keyed by id in an insertion-ordered map
 * read by ammoBox() and allAmmoBoxItems(), plus a single upgrade core. Each box item wraps the
 * block of the same id from ModBlocks. It takes its damage budget from AmmoSupplyBoxConfig, and
 * cooldown types also take their cooldown from it.
 */
package com.dalsalin.ammo_supply_box.registry;

import com.dalsalin.ammo_supply_box.block.AmmoBoxTypes;
import com.dalsalin.ammo_supply_box.config.AmmoSupplyBoxConfig;
import com.dalsalin.ammo_supply_box.item.AmmoBoxItem;
import com.dalsalin.ammo_supply_box.item.UpgradeCoreItem;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModItems {
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "ammo_supply_box");

    private static final Map<String, RegistryObject<Item>> AMMO_BOX_ITEMS = new LinkedHashMap<>();

    // Register one AmmoBoxItem per AmmoBoxTypes.ALL entry.
    static {
        // This static block comes before the UPGRADE_CORE initializer in the source, so the boxes
        // are registered first, in ALL order.
        for (AmmoBoxTypes.Type type : AmmoBoxTypes.ALL) {
            AMMO_BOX_ITEMS.put(type.id(), ITEMS.register(type.id(), () -> createItem(type)));
        }
    }

    /** Upgrade material found in high-tier loot tables. */
    public static final RegistryObject<Item> UPGRADE_CORE = ITEMS.register("upgrade_core",
            () -> new UpgradeCoreItem(new Item.Properties().m_41487_(1).m_41497_(Rarity.EPIC).m_41486_()));

    private static AmmoBoxItem createItem(AmmoBoxTypes.Type type) {
        Item.Properties properties = new Item.Properties().m_41497_(type.rarity());
        // Only the AUTO_RESTOCK variant gets the extra m_41486_() property, the same call the
        // upgrade core's properties end with.
        if (type.variant() == AmmoBoxTypes.Variant.AUTO_RESTOCK) {
            properties.m_41486_();
        }
        // The block of this id must already be registered when this supplier runs. The cooldown is
        // passed as null for types without hasCooldown(), which AmmoBoxItem reads as no cooldown
        // line.
        return new AmmoBoxItem(
                ModBlocks.ammoBox(type.id()).get(),
                properties,
                AmmoSupplyBoxConfig.damageBudget(type.id(), type.defaultDamageBudget()),
                type.hasCooldown()
                        ? AmmoSupplyBoxConfig.cooldownSeconds(type.id(), type.cooldownSeconds())
                        : null);
    }

    /** The item registered for the given {@link AmmoBoxTypes#ALL} entry id. */
    public static RegistryObject<Item> ammoBox(String id) {
        RegistryObject<Item> item = AMMO_BOX_ITEMS.get(id);
        // An id missing from ALL throws here rather than handing back null.
        if (item == null) {
            throw new IllegalArgumentException(
                    "未注册的弹药盒物品 id: \"" + id + "\"，请确认它已登记在 AmmoBoxTypes.ALL 里。");
        }
        return item;
    }

    /** Every registered ammo-box block item, in registration order. */
    public static Collection<RegistryObject<Item>> allAmmoBoxItems() {
        return Collections.unmodifiableCollection(AMMO_BOX_ITEMS.values());
    }

    private ModItems() {
    }
}
