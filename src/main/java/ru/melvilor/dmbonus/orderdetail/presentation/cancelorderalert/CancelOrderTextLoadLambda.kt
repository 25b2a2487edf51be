/*
 * Loads the cancel-order text on the interactor's IO dispatcher, stores it in cancelTextModel and
 * refreshes the view model state. Failures other than cancellation are reported and logged instead
 * of being thrown.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.cancelorderalert

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.data.order.CancelTextModelLoader
import ru.melvilor.dmbonus.utils.AppLogger
import ru.melvilor.dmbonus.utils.CallerFinder

suspend fun CancelOrderAlertViewModel.loadCancelOrderText() {
    // runCatching also catches CancellationException, so onFailure rethrows it to keep coroutine
    // cancellation working.
    runCatching {
        withContext(ordersInteractor.uiApiV2.ioDispatcher) {
            CancelTextModelLoader(ordersInteractor.uiApiV2)()
        }
    }.fold(
        onSuccess = { cancelText ->
            cancelTextModel = cancelText
            refreshState()
        },
        onFailure = {
            if (it is CancellationException) throw it
            // The state is refreshed even when the text could not be loaded
            exceptionHandler.reportError(it, CallerFinder.findCaller(), false, true)
            AppLogger.logException(it)
            refreshState()
        }
    )
}
