/*
 * Defines one integer code constant, DEFAULT, with the value zero.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.vantapaymentinfo;

public final class VantaPaymentInfoCodeConstants {
    public static final int DEFAULT = 0;
}
