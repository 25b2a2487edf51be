/*
 * Clears a product by productId through the trigger-deletion interactor's repository. Any
 * Throwable thrown is passed to reportError and is not rethrown.
 */
package ru.melvilor.dmbonus.productdelegate.actiondelegates

import ru.melvilor.dmbonus.model.cart.ProductDelegateModel
import ru.melvilor.dmbonus.utils.CallerFinder

internal suspend fun CartProductDeleteDelegate.triggerCommunication(productModel: ProductDelegateModel) {
    try {
        deleteProductByTriggerInteractor.repository.clearProduct(productModel.productId)
    } catch (e: Throwable) {
        generalExceptionHandlerDelegate.reportError(e, CallerFinder.findCaller(), false, true)
    }
}
