/*
 * Holds one integer constant, defaultCode, which is zero.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.bankselectionpayment;

public final class BankSelectionStateKeys {
    public static final int defaultCode = 0;
}
