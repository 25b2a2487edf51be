/*
 * This (String) -> Unit callback, bound to a ProductActionsDelegate, copies the given promo code
 * to the clipboard and then shows a snackbar with the product_promocode_copied string.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates

import ru.melvilor.dmbonus.nav.core.SnackbarController
import ru.melvilor.dmbonus.zoo.R
import kotlin.jvm.internal.FunctionReferenceImpl

internal class PromocodeCopyFunction(arity: Int, receiver: Any?, type: Class<*>?, name: String?, signature: String?, flags: Int) :
    FunctionReferenceImpl(arity, receiver, type, name, signature, flags), (String) -> Unit {
    override fun invoke(promoCode: String) {
        val delegate = receiver as ProductActionsDelegate
        // The code goes to the clipboard first, with null as copyText's second argument.
        delegate.clipboardManager.copyText(promoCode, null)
        // The snackbar is shown through the delegate's nav, with text resolved by its resManager.
        SnackbarController.showSnackbar(delegate.nav, delegate.resManager.getString(R.string.product_promocode_copied))
    }
}
