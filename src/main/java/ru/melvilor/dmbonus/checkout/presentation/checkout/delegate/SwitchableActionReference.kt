/*
 * On invoke, kind 0 calls updateState on a CheckoutProductsDelegate, and any other kind calls load
 * on a SearchGoodsListViewModel.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate

import ru.melvilor.dmbonus.goodslist.search.SearchGoodsListViewModel

class SwitchableActionReference(private val receiver: Any, val kind: Int) :
    Function0<Unit> {
    override fun invoke() {
        when (kind) {
            // If the receiver does not match the kind, the cast throws ClassCastException.
            0 -> (receiver as CheckoutProductsDelegate).updateState()
            else -> (receiver as SearchGoodsListViewModel).load()
        }
    }
}
