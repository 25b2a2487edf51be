/*
 * Holds a single request code constant, REQUEST_CODE_DELETE, set to zero.
 */
package ru.melvilor.dmbonus.cabinet.presentation.giftcard;

public final class GiftCardRequestCodes {
    public static final int REQUEST_CODE_DELETE = 0;
}
