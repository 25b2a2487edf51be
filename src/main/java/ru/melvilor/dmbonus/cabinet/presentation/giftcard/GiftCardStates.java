/*
 * Holds three screen state constants: content 0, error 1 and loading 2.
 */
package ru.melvilor.dmbonus.cabinet.presentation.giftcard;

public final class GiftCardStates {
    public static final int STATE_CONTENT = 0;
    public static final int STATE_ERROR = 1;
    public static final int STATE_LOADING = 2;
}
