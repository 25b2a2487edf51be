package ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates

import kotlinx.coroutines.CancellationException
import ru.melvilor.dmbonus.utils.AppLogger
import ru.melvilor.dmbonus.utils.CallerFinder

/**
 * The actions sheet's pay-upon-receipt on the order screen (as the orders list's PayUponAction):
 * switches the order to cash, then the loader goes idle and the screen reloads; a failure is
 * reported and shown as the general error.
 */
class PayUponOrderCoroutine(
    val orderId: String?,
    val callback: RequestStateHolder,
    val owner: OrderActionsDelegate,
) {
    suspend operator fun invoke() {
        val orderGuid = orderId ?: return callback.setIdle()
        try {
            owner.ordersInteractor.payCash(orderGuid)
        } catch (error: Throwable) {
            if (error is CancellationException) throw error
            owner.generalExceptionHandlerDelegate.reportError(error, CallerFinder.find(), false, true)
            callback.setIdle()
            AppLogger.logException(error)
            OrderActionsDelegate.showGeneralError(owner)
            return
        }
        callback.setIdle()
        owner.parentScreen?.reload()
    }
}
