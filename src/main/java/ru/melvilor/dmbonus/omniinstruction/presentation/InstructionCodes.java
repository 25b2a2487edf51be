/*
 * Holds DEFAULT_CODE, an int constant equal to zero.
 */
package ru.melvilor.dmbonus.omniinstruction.presentation;

public final class InstructionCodes {

    public static final int DEFAULT_CODE = 0;

}
