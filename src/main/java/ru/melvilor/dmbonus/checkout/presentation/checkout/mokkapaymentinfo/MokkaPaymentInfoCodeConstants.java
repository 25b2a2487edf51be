/*
 * Defines one integer code constant, DEFAULT, with the value zero.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.mokkapaymentinfo;

public final class MokkaPaymentInfoCodeConstants {
    public static final int DEFAULT = 0;
}
