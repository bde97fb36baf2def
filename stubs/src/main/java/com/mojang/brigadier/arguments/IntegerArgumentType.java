// Stand-in for Brigadier's IntegerArgumentType (see README): an integer within its bounds.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;

public class IntegerArgumentType extends RangedArgumentType<Integer> {
    private IntegerArgumentType(int minimum, int maximum) {
        // Integer.valueOf accepts a leading plus sign, which Brigadier's reader refuses.
        super("Integer", Integer::valueOf, minimum, maximum);
    }

    public static IntegerArgumentType integer(int min, int max) {
        return new IntegerArgumentType(min, max);
    }

    public static int getInteger(CommandContext<?> context, String name) {
        return context.getArgument(name, Integer.class);
    }
}
