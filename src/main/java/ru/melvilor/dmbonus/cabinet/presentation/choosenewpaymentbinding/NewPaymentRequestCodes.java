/*
 * Single request-code constant for this package, set to 0.
 */
package ru.melvilor.dmbonus.cabinet.presentation.choosenewpaymentbinding;

public final class NewPaymentRequestCodes {
    public static final int REQUEST_CODE = 0;
}
