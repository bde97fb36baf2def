// Stand-in for Brigadier's DoubleArgumentType (see README): a double within its bounds.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;

public class DoubleArgumentType extends RangedArgumentType<Double> {
    private DoubleArgumentType(double minimum, double maximum) {
        // Double.valueOf accepts forms like 1e3 that Brigadier's reader refuses.
        super("Double", Double::valueOf, minimum, maximum);
    }

    public static DoubleArgumentType doubleArg(double min, double max) {
        return new DoubleArgumentType(min, max);
    }

    public static double getDouble(CommandContext<?> context, String name) {
        return context.getArgument(name, Double.class);
    }
}
