/*
 * Switches the order identified by guid to cash payment through the ordersInteractor on
 * Dispatchers.Default, then reports the outcome through the shared OrderActionsDelegate. On
 * failure it reports and logs the error, sets the loader idle and shows a general error. On
 * success it sets the loader idle, shows a snackbar above the bottom navigation and reloads the
 * parent screen.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.utils.AppLogger
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.zoo.R

class ChangePaymentMethodAction(
    private val guid: String,
    private val loaderState: RequestStateHolder,
    private val presenter: OrderActionsDelegate
) {

    suspend fun perform() {
        try {
            withContext(Dispatchers.Default) { presenter.ordersInteractor.payCash(guid) }
        } catch (exception: Throwable) {
            // Cancellation is rethrown so the coroutine can stop normally instead of being
            // reported and shown as an error.
            if (exception is CancellationException) throw exception
            presenter.exceptionHandlerDelegate.reportError(
                error = exception,
                caller = CallerFinder.findCaller(),
                isTryAgainEnabled = false,
                isShowToUiEnabled = true
            )
            loaderState.setIdle()
            AppLogger.logException(exception)
            presenter.showGeneralError()
            return
        }
        loaderState.setIdle()
        presenter.appNavigator.showSnackbar(
            text = presenter.resourceManager.getString(R.string.change_order_payment_method_success),
            isAboveBottomNav = true
        )
        // When parentScreen is null, no reload happens.
        presenter.parentScreen?.reload()
    }

}
