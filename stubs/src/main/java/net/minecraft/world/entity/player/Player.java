// Stand-in for Minecraft's Player (see README): the one player; chat lines and sounds sent to them are printed.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Player extends LivingEntity {
    private final Inventory inventory = new Inventory();

    public Player(Level level, Vec3 position) {
        super(level, position);
    }

    /** The main hand holds the inventory's selected slot. */
    @Override
    public ItemStack m_21120_(InteractionHand hand) {
        return inventory.items.get(inventory.selected);
    }

    /**
     * actionBar is ignored; Minecraft shows such lines above the hotbar instead.
     */
    public void m_5661_(Component message, boolean actionBar) {
        System.out.println("[chat] " + message.getString());
    }

    public void m_6330_(SoundEvent sound, SoundSource source, float volume, float pitch) {
        System.out.println("[sound] " + sound.location());
    }

    public Inventory m_150109_() {
        return inventory;
    }
}
