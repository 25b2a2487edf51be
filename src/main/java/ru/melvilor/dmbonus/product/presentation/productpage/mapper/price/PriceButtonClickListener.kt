/*
 * Adapts a button tap to the deep-discount click callback. The button state is ignored, so each
 * tap calls onClick once with no arguments.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.mapper.price

import ru.melvilor.dmbonus.product.presentation.productpage.delegates.OnDeepDiscountClickAction
import ru.melvilor.dmbonus.uikit.button.ButtonItem

class PriceButtonClickListener(
    private val onClick: OnDeepDiscountClickAction,
) : (ButtonItem.State) -> Unit {
    override fun invoke(state: ButtonItem.State) {
        onClick()
    }
}
