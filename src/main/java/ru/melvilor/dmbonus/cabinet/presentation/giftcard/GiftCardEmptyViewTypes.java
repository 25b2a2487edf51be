/*
 * Holds a single view-type constant, VIEW_TYPE_EMPTY, set to zero.
 */
package ru.melvilor.dmbonus.cabinet.presentation.giftcard;

public final class GiftCardEmptyViewTypes {
    public static final int VIEW_TYPE_EMPTY = 0;
}
