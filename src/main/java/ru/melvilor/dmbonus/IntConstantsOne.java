/*
 * Holds two public int constants, both set to zero.
 */
package ru.melvilor.dmbonus;

public final class IntConstantsOne {
    public static final int firstValue = 0;
    public static final int secondValue = 0;
}
