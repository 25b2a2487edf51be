/*
 * Holds one integer constant, defaultCode, which is zero.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout;

public final class CheckoutRequestKeys {
    public static final int defaultCode = 0;
}
