/*
 * Holds a single int constant ZERO, equal to 0.
 */
package ru.melvilor.dmbonus.promocoins.presentation.dialog.prize;

public final class PrizeDialogConstantsM {
    public static final int ZERO = 0;
}
