/*
 * Records the result of the checkout request started in CheckoutViewModel.start() as apmState:
 * READY on success and CANCEL on any error, which is not stored.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout

import ru.melvilor.dmbonus.basepresentation.apm.LoadStatus
import ru.melvilor.dmbonus.checkout.presentation.checkout.delegate.CheckoutViewModel.ResultCallback

class DelegateCallback(private val viewModel: CheckoutViewModel) : ResultCallback {
    override fun onError(error: Throwable) {
        viewModel.apmState = LoadStatus.CANCEL
    }

    override fun onSuccess() {
        viewModel.apmState = LoadStatus.READY
    }
}
