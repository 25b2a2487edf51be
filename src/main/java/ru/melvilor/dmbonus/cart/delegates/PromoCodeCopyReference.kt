/*
 * Handles a click on a promocode: it copies the code to the clipboard through the delegate's
 * clipboard manager, then shows a snackbar confirming the copy.
 */
package ru.melvilor.dmbonus.cart.delegates

import ru.melvilor.dmbonus.zoo.R

internal class PromoCodeCopyReference(private val receiver: PossiblePromocodesDelegate) : (String) -> Unit {
    override fun invoke(code: String) {
        receiver.clipboardManager.copyToClipboard(code, null)
        receiver.nav.showSnackbar(
            text = receiver.resManager.getString(R.string.product_promocode_copied),
            subtitle = receiver.resManager.getString(R.string.promocode_copied_description)
        )
    }
}
