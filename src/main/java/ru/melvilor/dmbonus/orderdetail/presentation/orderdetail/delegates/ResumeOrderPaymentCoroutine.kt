/*
 * Sends the order again for one order id and reports the outcome through the owning
 * OrderActionsDelegate and a RequestStateHolder. Any throwable from sendOrder is reported and
 * turned into a failed Result. On success the callback goes idle, the parent reloads, the cart
 * navigator goes back and reportOrderError gets a null error. On failure the error is logged,
 * shown as the general error and reported.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates

import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.utils.AppLogger

class ResumeOrderPaymentCoroutine(
    val orderId: String,
    val owner: OrderActionsDelegate,
    val callback: RequestStateHolder,
) {
    suspend operator fun invoke() {
        val exceptionHandler = owner.generalExceptionHandlerDelegate
        // Catching Throwable also catches CancellationException, so a cancelled send takes the
        // failure path.
        val result = try {
            owner.ordersInteractor.sendOrder(orderId)
            Result.success(Unit)
        } catch (t: Throwable) {
            exceptionHandler.reportError(t, CallerFinder.findCaller(), false, true)
            Result.failure<Unit>(t)
        }
        if (result.isSuccess) {
            callback.setIdle()
            owner.parentScreen?.reload()
            owner.navCart.goBack()
            owner.isInProgress = true
            owner.reportOrderError(orderId, null)
        }
        result.exceptionOrNull()?.let { error ->
            callback.setIdle()
            AppLogger.logError(error)
            OrderActionsDelegate.showGeneralError(owner)
            owner.reportOrderError(orderId, error)
        }
    }
}
