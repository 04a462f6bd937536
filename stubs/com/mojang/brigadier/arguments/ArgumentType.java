// Stand-in for Brigadier's ArgumentType: only what Create: Big Pharma calls. Not the real class.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

/** Parses one argument from the reader (stopping before the next space). */
public interface ArgumentType<T> {
    T parse(StringReader reader) throws CommandSyntaxException;
}
