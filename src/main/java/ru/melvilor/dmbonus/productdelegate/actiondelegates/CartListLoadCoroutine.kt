/*
 * Loads the cart after postponing all products: the interactor runs on the IO dispatcher and its
 * entries are mapped to delegate models. Cancellation is rethrown. Any other failure is reported,
 * printed and shown as an error snackbar, then onCheckoutClick runs. On success the items are
 * tracked, the device vibrates and the added-to-cart state is shown.
 */
package ru.melvilor.dmbonus.productdelegate.actiondelegates

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.zoo.R

internal suspend fun PostponeActionDelegate.loadCartList(shouldUpdatePrices: Boolean) {
    val result = runCatching {
        withContext(Dispatchers.IO) {
            val cart = postponeAllProductsInCartInteractor(shouldUpdatePrices, oneTnpGalvenorFlag)
            cart.entries.map {
                productDelegateModelMapper.fromCartProduct(it)
            }
        }
    }.onFailure {
        // Rethrowing here ends the function, so a cancelled load never shows the error snackbar.
        if (it is CancellationException) throw it
        generalExceptionHandlerDelegate.reportError(it, CallerFinder.findCaller(), false, true)
    }

    if (result.exceptionOrNull() != null) {
        result.exceptionOrNull()?.printStackTrace()
        nav.showSnackbarText(resManager.getString(R.string.general_toast_error), animated = false)
        productDelegateApi?.onCheckoutClick()
    }

    if (result.isSuccess) {
        result.getOrThrow().let { items ->
            holder.analyticsDelegate.trackTriggerCartItems(items)
        }
        vibrationManager.vibrate()
        productDelegateApi?.showAddedToCart()
    }
}
