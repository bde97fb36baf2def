/*
 * Registers the one block-entity type used by every ammo-box block whose type has a positive
 * cooldownSeconds(). Its valid-block list is collected from ModBlocks when the registry supplier
 * runs.
 */
package com.dalsalin.ammo_supply_box.registry;

import com.dalsalin.ammo_supply_box.block.AmmoBoxTypes;
import com.dalsalin.ammo_supply_box.block.AutoRestockAmmoBoxBlockEntity;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModBlockEntities {
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "ammo_supply_box");

    /**
     * The single cooldown block-entity type, shared by every cooldown tier.
     * It is built over the blocks of all types with a positive
     * {@code cooldownSeconds()}.
     */
    public static final RegistryObject<BlockEntityType<AutoRestockAmmoBoxBlockEntity>> AUTO_RESTOCK_AMMO_BOX =
            BLOCK_ENTITIES.register("auto_restock_ammo_box",
                    () -> BlockEntityType.Builder
                            .m_155273_(AutoRestockAmmoBoxBlockEntity::new, cooldownBlocks())
                            .m_58966_(null));

    /**
     * Called only inside the registry supplier, because ModBlocks.ammoBox(id).get() fails before
     * the block is registered. The filter reads the type's built-in cooldownSeconds(), not the
     * config value, so a config change does not alter this list.
     */
    private static Block[] cooldownBlocks() {
        return AmmoBoxTypes.ALL.stream()
                .filter(t -> t.cooldownSeconds() > 0)
                .map(t -> ModBlocks.ammoBox(t.id()).get())
                .toArray(Block[]::new);
    }

    private ModBlockEntities() {
    }
}
