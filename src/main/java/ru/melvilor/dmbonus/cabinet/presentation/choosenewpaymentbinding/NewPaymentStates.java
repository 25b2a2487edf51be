package ru.melvilor.dmbonus.cabinet.presentation.choosenewpaymentbinding;

/**
 * Two int state constants, STATE_A and STATE_B, each set to 0.
 */
public final class NewPaymentStates {
    public static final int STATE_A = 0;

    public static final int STATE_B = 0;
}
