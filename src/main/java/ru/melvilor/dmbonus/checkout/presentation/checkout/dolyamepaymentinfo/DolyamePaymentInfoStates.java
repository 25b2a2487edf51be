/*
 * Holds state codes; STATE_LOADING and DEFAULT both hold 0.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.dolyamepaymentinfo;

public final class DolyamePaymentInfoStates {
    public static final int STATE_LOADING = 0;

    public static final int DEFAULT = 0;
}
