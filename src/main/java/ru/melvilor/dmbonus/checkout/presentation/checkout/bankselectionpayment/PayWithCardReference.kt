/*
 * Button callback that switches to card payment. It does nothing unless the screen's arguments
 * describe an order payment. Otherwise it closes the screen and resumes that order's payment with
 * the card method, passing null as the third argument.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.bankselectionpayment

import ru.melvilor.dmbonus.checkout.api.model.BankSelectionPaymentArgs
import ru.melvilor.dmbonus.model.order.OrderPaymentMethodMapper
import ru.melvilor.dmbonus.uikit.button.ButtonItem

class PayWithCardReference(private val viewModel: BankSelectionPaymentViewModel) : Function1<ButtonItem.State, Unit> {

    override fun invoke(state: ButtonItem.State) {
        val args = viewModel.args
        val from = args?.from
        val orderPayment = from as? BankSelectionPaymentArgs.From.OrderPayment ?: return
        val paymentOrderInfoModel = orderPayment.paymentOrderInfoModel
        viewModel.eventFlow.tryEmit(BankSelectionPaymentViewEffect.Close)
        viewModel.cardPaymentDelegate.resumeOrderPayment(paymentOrderInfoModel, OrderPaymentMethodMapper.mapCard(), null)
    }
}
