// Stand-in for Minecraft's ConstantValue (see README): a fixed number of rolls.
package net.minecraft.world.level.storage.loot.providers.number;

public class ConstantValue {
    private final float value;

    private ConstantValue(float value) {
        this.value = value;
    }

    public static ConstantValue m_165692_(float value) {
        return new ConstantValue(value);
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
