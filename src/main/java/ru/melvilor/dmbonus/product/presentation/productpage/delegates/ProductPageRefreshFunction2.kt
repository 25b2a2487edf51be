/*
 * A no-argument callback that forwards to the actions delegate's onGoodsUpdated.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates

class ProductPageRefreshFunction2(private val delegate: ProductActionsDelegate) : () -> Unit {

    override fun invoke() {
        delegate.onGoodsUpdated()
    }
}
