/*
 * Holds two public int constants, both set to zero.
 */
package ru.melvilor.dmbonus.bonus.presentation.information;

public final class InformationCodes {
    public static final int first = 0;
    public static final int second = 0;
}
