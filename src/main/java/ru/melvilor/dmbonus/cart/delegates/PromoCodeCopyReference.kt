package ru.melvilor.dmbonus.cart.delegates

import ru.melvilor.dmbonus.nav.core.SnackbarControllerDefaults
import ru.melvilor.dmbonus.zoo.R

/**
 * Callable bound to the delegate. The code is copied to the clipboard first, then a confirmation
 * snackbar is shown through the delegate's navigator.
 */
internal class PromoCodeCopyReference(private val receiver: PossiblePromocodesDelegate) : (String) -> Unit {
    override fun invoke(code: String) {
        receiver.clipboardHelper.copy(code, null)
        val snackbarDefaults = SnackbarControllerDefaults
        val receiver2 = receiver
        val resourceManager = receiver2.resourceManager
        snackbarDefaults.showSnackbar(
            navigator = receiver2.navigator,
            title = resourceManager.getString(R.string.product_promocode_copied),
            description = resourceManager.getString(R.string.promocode_copied_description)
        )
    }
}
