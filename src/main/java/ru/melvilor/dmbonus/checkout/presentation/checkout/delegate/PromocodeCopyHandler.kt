/*
 * Acts as a callback that copies a promocode to the clipboard and then confirms the copy with a
 * snackbar whose title and description come from string resources.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate

import ru.melvilor.dmbonus.zoo.R

/**
 * Copies the promocode and shows a snackbar
 */
class PromocodeCopyHandler(
    /**
     * Promocodes delegate
     */
    val receiver: CheckoutPromocodesDelegate
) : (String) -> Unit {
    override fun invoke(code: String) {
        receiver.clipboardManager.copy(code, null)
        receiver.navigator.showSnackbar(
            title = receiver.resourceManager.getString(R.string.product_promocode_copied),
            description = receiver.resourceManager.getString(R.string.promocode_copied_description)
        )
    }
}
