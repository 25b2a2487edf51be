/*
 * Holds one static final int constant of 0, which is inlined at each use site.
 */
package ru.melvilor.dmbonus.promocoins.presentation.prizes;

public final class PrizesStatusValues {
    public static final int defaultValue = 0;
}
