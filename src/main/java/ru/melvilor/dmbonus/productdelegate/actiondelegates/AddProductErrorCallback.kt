/*
 * Reacts to a failed add-to-cart request for one product: it clears the product's loading status,
 * reports the failed Plus action with the exception and hands the exception to the exceptions
 * processor, with user feedback skipped for cancellations.
 */
package ru.melvilor.dmbonus.productdelegate.actiondelegates

import java.util.concurrent.CancellationException
import ru.melvilor.dmbonus.domain.cart.ext.delegateUniqueId
import ru.melvilor.dmbonus.model.cart.ProductDelegateModel
import ru.melvilor.dmbonus.productdelegate.actiondelegates.model.CartAction
import ru.melvilor.dmbonus.utils.CallerFinder

class AddProductErrorCallback(
    val delegate: CartActionDelegate,
    val product: ProductDelegateModel
) : Function1<Exception, Unit> {
    override fun invoke(e: Exception) {
        delegate.setProductCurrentActionInteractor.setLoadingStatus(product.delegateUniqueId, null)

        delegate.cartActionEventReporter.reportCartActionError(CartAction.Plus, product.productId, e)
        // A cancelled request gets no toast and leaves the dialog open.
        if (e !is CancellationException) {
            delegate.showErrorToast(e)
            delegate.productDelegateApi?.hideDialog()
        }
        delegate.exceptionsProcessor.report(e, CallerFinder.findCaller())
    }
}
