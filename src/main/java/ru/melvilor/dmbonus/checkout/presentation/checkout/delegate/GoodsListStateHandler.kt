/*
 * Function object that forwards each goods-list dialog state to the presenter's
 * goodsListDialogDelegate, which shows the dialog.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate

import ru.melvilor.dmbonus.domain.basket.model.BasketGoodsListDialogState

internal class GoodsListStateHandler(private val receiver: CheckoutPresenter) : (BasketGoodsListDialogState) -> Unit {

    override operator fun invoke(dialog: BasketGoodsListDialogState) {
        receiver.goodsListDialogDelegate.showGoodsListDialog(dialog)
    }
}
