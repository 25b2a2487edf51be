/*
 * Syncs the given product through the trigger save interactor; any Throwable is caught and
 * reported to the general exception handler, so failures never reach the caller.
 */
package ru.melvilor.dmbonus.productdelegate.actiondelegates

import ru.melvilor.dmbonus.model.cart.ProductDelegateModel
import ru.melvilor.dmbonus.utils.CallerFinder

class TriggerCommunicationLambda(
    private val parent: ProductDelegateActionDelegate,
    private val productModel: ProductDelegateModel,
) {

    suspend operator fun invoke() {
        try {
            parent.saveProductByTriggerInteractor.syncProducts(productModel.productId)
        } catch (ex: Throwable) {
            parent.generalExceptionHandlerDelegate.reportError(ex, CallerFinder.findCaller(), false, true)
        }
    }
}
