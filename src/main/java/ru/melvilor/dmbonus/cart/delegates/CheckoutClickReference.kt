package ru.melvilor.dmbonus.cart.delegates

/**
 * A plain () -> Unit, so it can be passed directly as the checkout click handler.
 */
internal class CheckoutClickReference(private val receiver: RequiredAddressCartDelegate) : () -> Unit {
    override operator fun invoke() {
        // Without a selected address the user is sent to pick one first
        if (!receiver.addressInteractor.isAddressSelected()) {
            receiver.addressNavigation.openAddressSelection()
        } else {
            receiver.checkoutNavigation.openCheckout()
        }
    }
}
