/*
 * Calls payCash for one order code on the IO dispatcher and then settles the orders page. A
 * failure is reported, logged and shown as a generic error snackbar. A success shows a
 * confirmation snackbar and reloads the orders. Both paths return the page to idle.
 */
package ru.melvilor.dmbonus.orderslist.presentation.delegate

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.utils.AppLogger
import ru.melvilor.dmbonus.utils.findCaller
import ru.melvilor.dmbonus.zoo.R

internal suspend fun OrderActionsDelegate.changePaymentMethod(code: String) {
    try {
        withContext(Dispatchers.IO) {
            ordersInteractor.payCash(code)
        }
    } catch (error: Throwable) {
        // Cancellation is rethrown so the coroutine stops instead of showing an error.
        if (error is CancellationException) throw error
        generalExceptionHandlerDelegate.reportError(error, findCaller(), false, true)
        page?.setIdle()
        AppLogger.logException(error)
        nav.showSnackbarError(resManager.getString(R.string.general_toast_error), true)
        return
    }
    page?.setIdle()
    nav.showSnackbarText(
        text = resManager.getString(R.string.change_order_payment_method_success),
        animated = true
    )
    page?.reloadOrders()
}
