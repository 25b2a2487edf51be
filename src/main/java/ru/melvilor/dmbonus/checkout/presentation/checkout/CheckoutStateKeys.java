/*
 * Holds one integer constant, defaultStep, which is zero.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout;

public final class CheckoutStateKeys {
    public static final int defaultStep = 0;
}
