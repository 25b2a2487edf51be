/*
 * Handles a failed cart action for one product. It clears that product's loading status and
 * reports the error to the cart event reporter under the Minus action. Unless the error is a
 * cancellation, it also shows a generic error snackbar and asks the product API to refresh. Every
 * error, cancellation included, ends with a report to the exceptions processor.
 */
package ru.melvilor.dmbonus.productdelegate.actiondelegates

import java.util.concurrent.CancellationException

import ru.melvilor.dmbonus.domain.cart.ext.delegateUniqueId
import ru.melvilor.dmbonus.model.cart.ProductDelegateModel
import ru.melvilor.dmbonus.productdelegate.actiondelegates.model.CartAction
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.zoo.R

class CartErrorHandler(
    private val owner: CartProductActionDelegate,
    private val model: ProductDelegateModel,
) : (Exception) -> Unit {

    override fun invoke(error: Exception) {

        // Null clears the loading status for this product's delegate id first, so the indicator
        // stops whichever branch follows.
        owner.setProductCurrentActionInteractor.setLoadingStatus(model.delegateUniqueId, null)

        owner.cartActionEventReporter.reportCartActionError(
            action = CartAction.Minus,
            productId = model.productId,
            error = error
        )

        // A cancelled action gets no snackbar and no refresh, but the last line still reports it.
        if (error !is CancellationException) {
            owner.nav.showSnackbarText(owner.resManager.getString2(R.string.general_toast_error), false)
            owner.productDelegateApi?.onRefresh2()
        }
        owner.exceptionsProcessor.report(error, CallerFinder.findCaller())
    }
}
