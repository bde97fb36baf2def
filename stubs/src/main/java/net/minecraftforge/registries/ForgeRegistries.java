// Stand-in for Forge's ForgeRegistries (see README): the registries the mod adds to.
package net.minecraftforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

public final class ForgeRegistries {
    /**
     * Each call builds a new ResourceKey, where Forge returns one fixed key, so compare keys with
     * equals.
     */
    public static final IForgeRegistry<Block> BLOCKS = () -> key("block");
    public static final IForgeRegistry<Item> ITEMS = () -> key("item");
    public static final IForgeRegistry<BlockEntityType<?>> BLOCK_ENTITY_TYPES = () -> key("block_entity_type");
    public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = () -> key("sound_event");

    private ForgeRegistries() {
    }

    private static <V> ResourceKey<Registry<V>> key(String name) {
        return new ResourceKey<>(new ResourceLocation(name));
    }
}
