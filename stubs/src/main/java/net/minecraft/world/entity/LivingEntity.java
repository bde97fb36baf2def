// Stand-in for Minecraft's LivingEntity (see README): an entity with hands.
package net.minecraft.world.entity;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class LivingEntity extends Entity {
    protected LivingEntity(Level level, Vec3 position) {
        super(level, position);
    }

    public abstract ItemStack m_21120_(InteractionHand hand);
}
