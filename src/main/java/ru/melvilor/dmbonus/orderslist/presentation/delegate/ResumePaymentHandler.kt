/*
 * Resumes an order's payment with a token and waits for it to complete, showing progress on the
 * page meanwhile. Both calls run one after the other on the IO dispatcher inside the delegate's
 * scope. On success the page is reset, the listener is told and the orders are reloaded. On
 * failure the error is reported, logged and shown as a general error.
 */
package ru.melvilor.dmbonus.orderslist.presentation.delegate

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.rx3.await
import ru.melvilor.dmbonus.orderdetailapi.nav.model.OrderTransport
import ru.melvilor.dmbonus.utils.AppLogger
import ru.melvilor.dmbonus.utils.CallerFinder

internal class ResumePaymentHandler(
    private val owner: OrdersPaymentDelegate
) : (OrderTransport, String) -> Unit {

    override fun invoke(
        orderTransport: OrderTransport,
        token: String
    ) {
        with(owner) {
            parentPage?.setProgress()
            delegateScope.launch {
                // runCatching also catches coroutine cancellation. Rethrowing it in onFailure lets
                // the launched job cancel instead of being treated as a payment error.
                val error = runCatching {
                    withContext(Dispatchers.IO) {
                        paymentProcessInteractor.paymentRepository.resumePayment(
                            orderTransport.id,
                            token,
                            false
                        ).await()

                        // Starts only after the resume call's await returns, so a failure in
                        // either step leads to the same error branch.
                        paymentProcessInteractor.waitForPaymentCompletion(orderTransport.id, false).await()
                    }
                }.onFailure { throwable ->
                    if (throwable is CancellationException) throw throwable
                    generalExceptionHandlerDelegate.reportError(throwable, CallerFinder.findCaller(), false, true)
                }.exceptionOrNull()

                if (error == null) {
                    resetPage()
                    paymentResumedListener.onPaymentResumed()
                    parentPage?.reloadOrders()
                } else {
                    // The page is reset in both branches, so the progress state set before
                    // launching is cleared either way.
                    resetPage()
                    AppLogger.logException(error)
                    showGeneralError()
                }
            }
        }
    }
}
