/*
 * Forwards a tapped tag string to GoodsDelegate.tagClicked rather than to the basket view model.
 */
package ru.melvilor.dmbonus.presentation.cart.basketlist

import ru.melvilor.dmbonus.presentation.GoodsDelegate

internal class FillBasketListGoodsRef10(
    private val delegate: GoodsDelegate
) : (String) -> Unit {
    override fun invoke(tag: String) {
        delegate.tagClicked(tag)
    }
}
