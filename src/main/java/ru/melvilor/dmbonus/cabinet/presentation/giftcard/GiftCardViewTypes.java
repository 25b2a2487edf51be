/*
 * Holds two view-type constants: footer 0 and item 1.
 */
package ru.melvilor.dmbonus.cabinet.presentation.giftcard;

public final class GiftCardViewTypes {
    public static final int VIEW_TYPE_FOOTER = 0;
    public static final int VIEW_TYPE_ITEM = 1;
}
