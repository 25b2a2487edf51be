/*
 * Holds one int constant equal to zero and no other members.
 */
package ru.melvilor.dmbonus.receipts.presentation.cheque;

public final class ChequeListDefaults {

    public static final int DEFAULT_VALUE = 0;

}
