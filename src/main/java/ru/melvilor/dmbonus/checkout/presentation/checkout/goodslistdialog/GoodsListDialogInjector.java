/*
 * Contract through which the Hilt component injects a GoodsListDialogBottomSheet.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.goodslistdialog;

public interface GoodsListDialogInjector {
    void inject(GoodsListDialogBottomSheet goodsListDialog);
}
