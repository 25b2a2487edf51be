/*
 * Holds DEFAULT_VALUE, an int constant equal to zero.
 */
package ru.melvilor.dmbonus.omniinstruction.presentation;

public final class InstructionDefaults {
    public static final int DEFAULT_VALUE = 0;
}
