/*
 * Copies the given promo code to the clipboard, then shows a snackbar with the copied-promo-code
 * message.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates

import ru.melvilor.dmbonus.zoo.R

class PromoCodeCopyFunction(private val delegate: ProductActionsDelegate) : (String) -> Unit {

    override fun invoke(p1: String) {
        delegate.clipboardManager.copyText(p1, null)
        delegate.nav.showSnackbarText(delegate.resManager.getString2(R.string.product_promocode_copied))
    }
}
