// Stand-in for Brigadier's ArgumentType (see README): parses one word (the real one reads from a StringReader).
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public interface ArgumentType<T> {
    T parse(String word) throws CommandSyntaxException;
}
