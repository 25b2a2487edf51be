/*
 * Sets the delegate's discount-block-shown flag, then reports success to its parent listener if
 * one is set.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates

class FlagAndNotifyAction(
    private val delegate: ProductActionsDelegate
) : (() -> Unit) {
    override fun invoke() {
        delegate.discountBlockShown = true
        delegate.parentListener?.onSuccess()
    }
}
