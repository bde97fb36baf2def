// Part of the Brigadier stand-in (see README): the parsing and bound checks the integer and double arguments share.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Locale;
import java.util.function.Function;

abstract class RangedArgumentType<T extends Comparable<T>> implements ArgumentType<T> {
    private final String typeName;
    private final Function<String, T> parser;
    private final T minimum;
    private final T maximum;

    RangedArgumentType(String typeName, Function<String, T> parser, T minimum, T maximum) {
        this.typeName = typeName;
        this.parser = parser;
        this.minimum = minimum;
        this.maximum = maximum;
    }

    @Override
    public T parse(String word) throws CommandSyntaxException {
        T value;
        try {
            value = parser.apply(word);
        } catch (NumberFormatException e) {
            throw new CommandSyntaxException(() -> "Invalid " + typeName.toLowerCase(Locale.ROOT) + " '" + word + "'");
        }
        // Double.compareTo ranks NaN above every number, so a NaN word, which Brigadier's reader
        // never yields, fails here as too large.
        if (value.compareTo(minimum) < 0) {
            throw new CommandSyntaxException(() -> typeName + " must not be less than " + minimum + ", found " + value);
        }
        if (value.compareTo(maximum) > 0) {
            throw new CommandSyntaxException(() -> typeName + " must not be more than " + maximum + ", found " + value);
        }
        return value;
    }
}
