package ru.melvilor.dmbonus.successpage.presentation.delegate

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.asStateFlow

/**
 * On every change of the loading flag, marks the payment as processing
 * when the first order is paid in cash.
 */
class CashPaymentWatcher(private val paymentProcessDelegate: SuccessPagePaymentViewModel) {

    suspend fun watch() {
        // Returns without collecting when the presenter, its view model or the delegates are not
        // set yet.
        val loadDataDelegate = paymentProcessDelegate.presenter?.viewModel?.delegateHolder?.loadDataDelegate ?: return
        // Collecting a StateFlow never completes, so this suspends until the calling coroutine is
        // cancelled.
        loadDataDelegate.isLoading.asStateFlow().collect(
            CashPaymentCollector(paymentProcessDelegate)
        )
    }

    class CashPaymentCollector(private val viewModel: SuccessPagePaymentViewModel) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            // The emitted flag is ignored. Only the first order is checked, and this never resets
            // processing to false.
            viewModel.orderViewState?.orders?.firstOrNull()?.run {
                if (orderPaymentMethodIsCash()) {
                    viewModel.isProcessing.value = true
                }
            }
        }
    }
}
