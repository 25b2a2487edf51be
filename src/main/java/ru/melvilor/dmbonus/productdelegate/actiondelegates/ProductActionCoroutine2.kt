/*
 * Runs the buy-now availability check for one product at the given store, then sends the result
 * back to the delegate. On success, the returned availability goes to the delegate's handleSuccess
 * together with the callback. On any other failure, the error is reported, the callback gets false
 * for both success and available, an error toast appears, and a BuyNow error is recorded. A
 * cancellation is rethrown, so none of those failure steps run.
 */
package ru.melvilor.dmbonus.productdelegate.actiondelegates

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import ru.melvilor.dmbonus.domain.cart.ext.delegateUniqueId
import ru.melvilor.dmbonus.model.cart.ProductDelegateModel
import ru.melvilor.dmbonus.productdelegate.actiondelegates.model.CartAction
import ru.melvilor.dmbonus.utils.CallerFinder

class ProductActionCoroutine2(
    val delegate: ProductActionDelegate,
    val model: ProductDelegateModel,
    val storeId: String,
    val callback: (success: Boolean, available: Boolean) -> Unit
) {

    suspend infix operator fun invoke(scope: CoroutineScope) {

        val handler = delegate.generalExceptionHandlerDelegate

        // The check runs on IO. Cancellation is rethrown; any other throwable skips onSuccess and
        // passes through both onFailure blocks below, in order.
        runCatching {
            // Dispatchers.IO keeps the check off the caller's thread. withContext switches back to
            // the caller's context before the result blocks below run.
            withContext(Dispatchers.IO) {
                delegate.buyNowPickupInteractor.checkProduct(
                    productUniqueId = model.delegateUniqueId,
                    value = storeId
                )
            }
        }.onFailure {
            // Rethrowing here also leaves the second onFailure block, so a cancelled check never
            // calls the callback or shows a toast.
            if (it is CancellationException) throw it
            handler.reportError(it, CallerFinder.findCaller(), true, true)
        }.onFailure {
            callback.invoke(false, false)
            delegate.showErrorToast(it)
            delegate.cartActionEventReporter.reportCartActionError(
                action = CartAction.BuyNow,
                productId = model.productId,
                error = it
            )
        }.onSuccess { available ->
            delegate.handleSuccess(
                available = available,
                model = model,
                callback = callback
            )
        }
    }

}
