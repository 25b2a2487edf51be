/*
 * Holds the single view-type code, VIEW_TYPE_DOLYAME, equal to 0.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.dolyamepaymentinfo;

public final class DolyamePaymentInfoViewTypes {
    public static final int VIEW_TYPE_DOLYAME = 0;
}
