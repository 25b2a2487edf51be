/*
 * Handles a place-mark tap by passing a selector for the tapped data through the parent's
 * safe-click delegate; without a parent or that delegate the tap is dropped.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate

import ru.melvilor.dmbonus.shops.api.nav.PlaceMarkData

class PlaceMarkClickRef(
    private val receiver: CheckoutDeliveryModeDelegate
) : (PlaceMarkData) -> Unit {
    override fun invoke(data: PlaceMarkData) {
        val invoker = receiver.parent?.viewModel?.delegateHolder?.safeClickDelegate
        if (invoker != null) invoker.runIfAllowed(PlaceMarkSelector(receiver, data))
    }
}
