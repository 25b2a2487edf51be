/*
 * Wraps the delegate's onClickSelectSize as a function object over ButtonItem.State, so it can be
 * passed wherever a button click callback is expected.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates

import ru.melvilor.dmbonus.uikit.button.ButtonItem

internal class ClickSelectSizeFunction(private val delegate: DeliveryBlockDelegate): (ButtonItem.State) -> Unit {
    override fun invoke(it: ButtonItem.State) {
        delegate.onClickSelectSize(it)
    }
}
