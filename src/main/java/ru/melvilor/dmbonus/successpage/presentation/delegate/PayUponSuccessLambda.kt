/*
 * Runs the pay-on-receipt request for one order on the delegate. It sets the load state to
 * progress, calls the orders interactor, waits, and folds the outcome into a Result. The load
 * state returns to idle on every outcome, including cancellation, which is then rethrown. Success
 * also shows a snackbar, marks the payment as successful and refreshes the order list.
 */
package ru.melvilor.dmbonus.successpage.presentation.delegate

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import ru.melvilor.dmbonus.model.LoadState
import ru.melvilor.dmbonus.model.payment.OrderPaymentStatus
import ru.melvilor.dmbonus.utils.NumberFormatter
import ru.melvilor.dmbonus.utils.findCaller
import ru.melvilor.dmbonus.zoo.R

class PayUponSuccessLambda(
    private val viewModel: OrderSuccessDelegate,
    private val orderGuid: String
) {

    suspend fun invoke() {
        with(viewModel) {
            // Cancellation is passed on; any other throwable is reported as a visible error and
            // becomes a failure result.
            val result: Result<Unit> = try {
                onLoadStateChanged(LoadState.PROGRESS)

                ordersInteractor.payCash(orderGuid)

                // The fixed wait of 7000 ms (seven seconds) keeps the progress state showing
                // before success is handled. A cancellation during this wait still resets the
                // state to idle below.
                delay(7000)
                Result.success(Unit)
            } catch (cancellation: CancellationException) {
                onLoadStateChanged(LoadState.IDLE)
                throw cancellation
            } catch (unknownError: Throwable) {
                errorHandlerDelegate.reportError(unknownError, findCaller(), showError = true, isVisualReport = true)
                Result.failure(unknownError)
            }

            result.onSuccess {
                onLoadStateChanged(LoadState.IDLE)

                // The snackbar appears only if the order list state exists, holds an order with
                // this guid, and that order has a group code. Otherwise it is skipped without
                // notice.
                getOrderListState()?.orders?.find { it.guid == orderGuid }?.groupCode?.let { code ->
                    navigator.showSnackbar(
                        text = String.format(
                            resourceManager.getString(R.string.order_action_pay_upon_success_snackbar),
                            NumberFormatter.formatOrderNumber(
                                resourceManager,
                                code,
                                R.string.order_number_new_format_mask
                            )
                        ),
                        isSuccess = true
                    )
                }

                presenter?.viewModelHolder?.delegates?.paymentProcessDelegate?.paymentStatus = OrderPaymentStatus.SUCCESS

                getOrderListState()?.refresh()
            }

            result.onFailure {
                onLoadStateChanged(LoadState.IDLE)
            }
        }
    }
}
