/*
 * Error callback for an order payment that ignores both the throwable and the order info. It sets
 * the request state to Idle, re-renders the screen and shows the general error toast.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.bankselectionpayment

import ru.melvilor.dmbonus.domain.payment.model.PaymentOrderInfoModel
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.zoo.R

class PaymentOrderErrorHandler(private val viewModel: BankSelectionPaymentViewModel) :
    Function2<Throwable, PaymentOrderInfoModel, Unit> {

    override fun invoke(e: Throwable, paymentOrderInfoModel: PaymentOrderInfoModel) {
        viewModel.requestState = RequestState.Idle
        viewModel.renderState()
        viewModel.nav.showToast(
            viewModel.resManager.getString(R.string.general_toast_error),
            true
        )
    }
}
