/*
 * Flips the initialized flag on each call, then asks the parent to rebuild its view model.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate

class ToggleFlagFunction(val receiver: CheckoutDeliveryModeDelegate) : Function0<Unit> {

    override fun invoke() {
        receiver.initialized = !receiver.initialized
        receiver.parent?.reloadViewModel()
    }
}
