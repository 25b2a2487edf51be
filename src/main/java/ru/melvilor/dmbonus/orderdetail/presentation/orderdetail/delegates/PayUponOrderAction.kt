/*
 * Runs the pay-upon request on the IO dispatcher. On success it hides progress, records
 * payment-success analytics and reloads the parent view. On failure it first reports the error,
 * then hides progress, logs the error and shows a general error.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.utils.AppLogger
import ru.melvilor.dmbonus.utils.CallerFinder

class PayUponOrderAction(
    private val presenter: OrderPaymentDelegate,
    private val orderId: String,
    private val sum: String
) {

    suspend operator fun invoke() {
        runCatching {
            withContext(Dispatchers.IO) {
                PayUponRequest(presenter, orderId, sum).invoke()
            }
        }.onFailure {
            presenter.generalExceptionHandlerDelegate.reportError(it, CallerFinder.find(), false, true)
        }.onSuccess {
            presenter.hideProgress()
            presenter.purchaseAnalytics.trackPaymentSuccess()
            presenter.parentView?.reload()
        }.exceptionOrNull()?.let {
            presenter.hideProgress()
            AppLogger.logException(it)
            presenter.showGeneralError()
        }
    }

}
