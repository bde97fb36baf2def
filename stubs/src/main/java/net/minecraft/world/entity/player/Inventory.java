// Stand-in for Minecraft's Inventory (see README): the player's 36 slots.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import net.minecraft.world.item.ItemStack;

public class Inventory {
    public final List<ItemStack> items = new ArrayList<>(Collections.nCopies(36, ItemStack.EMPTY));
    public int selected;

    /**
     * Tops up stacks of the same item and tag first, then fills empty slots. The stack keeps what did not fit;
     * true when all of it went in.
     */
    public boolean m_36054_(ItemStack stack) {
        // Minecraft tops up the selected slot first; this goes in slot order.
        for (boolean fillEmpty : new boolean[] {false, true}) {
            for (int i = 0; i < items.size() && !stack.m_41619_(); i++) {
                if (fillEmpty && items.get(i).m_41619_()) {
                    items.set(i, stack.copyWithCount(0));
                }
                ItemStack slot = items.get(i);
                if (slot.getItem() == stack.getItem() && Objects.equals(slot.getTag(), stack.getTag())) {
                    int moved = Math.min(stack.getCount(), slot.getMaxStackSize() - slot.getCount());
                    slot.setCount(slot.getCount() + moved);
                    stack.setCount(stack.getCount() - moved);
                }
            }
        }
        return stack.m_41619_();
    }
}
