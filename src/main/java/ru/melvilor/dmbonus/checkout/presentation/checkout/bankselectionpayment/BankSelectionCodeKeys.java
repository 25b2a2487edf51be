/*
 * Two integer constants, defaultStep and defaultMode, both zero.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.bankselectionpayment;

public final class BankSelectionCodeKeys {
    public static final int defaultStep = 0;
    public static final int defaultMode = 0;
}
