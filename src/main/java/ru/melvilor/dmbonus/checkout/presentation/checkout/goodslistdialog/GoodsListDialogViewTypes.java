/*
 * Holds the single view-type code, VIEW_TYPE_ITEM, equal to 0.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.goodslistdialog;

public final class GoodsListDialogViewTypes {
    public static final int VIEW_TYPE_ITEM = 0;
}
