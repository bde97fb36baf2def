// Stand-in for Jade's plugin registry (see README): fills a block's tooltip from the server data providers of its block entity, then the components of its block.
package snownee.jade.impl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;

import snownee.jade.api.BlockAccessor;
import snownee.jade.api.IBlockComponentProvider;
import snownee.jade.api.IServerDataProvider;
import snownee.jade.api.IWailaClientRegistration;
import snownee.jade.api.IWailaCommonRegistration;

/**
 * Keeps providers in registration order, runs every data provider matching the block entity's
 * class into one accessor's server data, then every component matching the block's class.
 */
public class WailaRegistration implements IWailaCommonRegistration, IWailaClientRegistration {
    private final List<Map.Entry<Class<?>, IServerDataProvider<BlockAccessor>>> dataProviders = new ArrayList<>();
    private final List<Map.Entry<Class<?>, IBlockComponentProvider>> components = new ArrayList<>();

    @Override
    public void registerBlockDataProvider(IServerDataProvider<BlockAccessor> provider, Class<? extends BlockEntity> blockEntityClass) {
        dataProviders.add(Map.entry(blockEntityClass, provider));
    }

    @Override
    public void registerBlockComponent(IBlockComponentProvider provider, Class<? extends Block> blockClass) {
        components.add(Map.entry(blockClass, provider));
    }

    public List<Component> tooltip(Level level, Block block, BlockEntity blockEntity) {
        BlockAccessor accessor = new BlockAccessor(level, blockEntity);
        for (Map.Entry<Class<?>, IServerDataProvider<BlockAccessor>> entry : dataProviders) {
            if (entry.getKey().isInstance(blockEntity)) {
                entry.getValue().appendServerData(accessor.getServerData(), accessor);
            }
        }
        List<Component> lines = new ArrayList<>();
        for (Map.Entry<Class<?>, IBlockComponentProvider> entry : components) {
            if (entry.getKey().isInstance(block)) {
                // Passes null as the config, whereas Jade gives plugins a config object.
                entry.getValue().appendTooltip(lines::add, accessor, null);
            }
        }
        return lines;
    }
}
