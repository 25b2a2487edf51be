/*
 * Runs one order cancellation and drives the screen state around it. It sets requestState to
 * Progress and then cancels through the repository or the interactor, depending on
 * needReturnProducts. On failure it reports the error, shows a toast and goes back to Idle. On
 * success it shows a snackbar, sends analytics, waits, goes back to Idle and pops the screen. Each
 * change of requestState is followed by launchInitialLoad.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.reasonordercancellation

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.rx3.await

import ru.melvilor.dmbonus.analytics2api.reporters.order.trackable.AfCancelOrderTrackable
import ru.melvilor.dmbonus.analytics2api.reporters.order.trackable.CancelOrderTrackable
import ru.melvilor.dmbonus.model.order.Order
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.zoo.R

internal class CancelOrderAction(
    private val viewModel: ReasonOrderCancellationViewModel,
    private val orderId: String,
    private val reasonText: String
) {
    suspend operator fun invoke() {
        viewModel.requestState.value = RequestState.Progress()
        viewModel.launchInitialLoad()
        val order: Order? = try {
            when {
                // With needReturnProducts the cancel call's result is not used. The cart is
                // fetched again, and the order for analytics is read through getPrivateOrder.
                viewModel.needReturnProducts -> {
                    viewModel.ordersInteractor.orderRepository.cancelOrderAndReturnProducts(orderId, reasonText)
                    viewModel.getCartInteractor.fetchCart(true, false)
                    viewModel.ordersInteractor.getPrivateOrder(orderId).await().order
                }
                else -> {
                    viewModel.ordersInteractor.cancelOrder(orderId, reasonText).await()
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            viewModel.generalExceptionHandlerDelegate.reportError(
                e,
                CallerFinder.getCaller(),
                isHandled = false,
                traceToFile = true
            )
            viewModel.nav.showToast(viewModel.resManager.getString(R.string.general_toast_error), true)

            viewModel.requestState.value = RequestState.Idle
            viewModel.launchInitialLoad()

            viewModel.reportCancelError(orderId, reasonText, e)
            return
        }
        viewModel.nav.showSnackbarText(viewModel.resManager.getString(R.string.order_cancelling), true)
        if (order != null) {
            val status = order.status
            // Analytics are sent only when the order has both a status and a delivery method; a
            // null order sends none.
            if (status != null && order.delivery?.method != null) {
                viewModel.purchaseAnalytics.trackCancelOrder(
                    CancelOrderTrackable(
                        transactionId = order.code,
                        status = status
                    )
                )
                viewModel.purchaseAnalyticsAF.trackAfCancelOrder(
                    AfCancelOrderTrackable(
                        orderId = order.code
                    )
                )
            }
        }
        viewModel.reportCancelError(orderId, reasonText, null)

        // requestState stays Progress for one second before it returns to Idle and the screen is
        // popped.
        delay(1000L)
        viewModel.requestState.value = RequestState.Idle
        viewModel.launchInitialLoad()
        viewModel.nav.pop()
    }
}
