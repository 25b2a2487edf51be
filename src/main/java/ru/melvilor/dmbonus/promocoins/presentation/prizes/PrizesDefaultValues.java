/*
 * Holds one int constant equal to 0; being static final, it is inlined wherever it is used.
 */
package ru.melvilor.dmbonus.promocoins.presentation.prizes;

public final class PrizesDefaultValues {
    public static final int defaultValue = 0;
}
