package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate

class RefreshPaymentFunction(val receiver: CheckoutDeliveryModeDelegate) : Function0<Unit> {

    override fun invoke() {
        // If any link in the parent chain is null, payment is not reloaded.
        receiver.parent?.delegates?.checkoutBonusDelegate?.safeClickDelegate?.runIfAllowed {
            receiver.reloadPayment()
        }
    }
}
