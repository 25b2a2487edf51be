/*
 * Holds a single zero-valued int constant for the receipts list package.
 */
package ru.melvilor.dmbonus.receipts.presentation.list;

public final class ReceiptsConstants {
    public static final int DEFAULT_VALUE = 0;
}
