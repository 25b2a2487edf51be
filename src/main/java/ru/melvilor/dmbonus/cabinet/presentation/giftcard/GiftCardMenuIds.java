/*
 * Holds a single menu item id constant, MENU_ITEM_DELETE, set to zero.
 */
package ru.melvilor.dmbonus.cabinet.presentation.giftcard;

public final class GiftCardMenuIds {
    public static final int MENU_ITEM_DELETE = 0;
}
