// Stand-in for Minecraft's SoundEvents (see README): the vanilla sound a restocked box plays.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    public static final SoundEvent f_12275_ = SoundEvent.m_262824_(new ResourceLocation("entity.experience_orb.pickup"));

    private SoundEvents() {
    }
}
