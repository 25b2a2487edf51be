package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate

class RefreshPaymentFunction(val receiver: CheckoutDeliveryModeDelegate) : Function0<Unit> {

    override fun invoke() {
        // If any link in the parent chain is null, the delivery choice does not open.
        receiver.parent?.viewModel?.delegateHolder?.safeClickDelegate?.runIfAllowed {
            receiver.changeDelivery()
        }
    }
}
