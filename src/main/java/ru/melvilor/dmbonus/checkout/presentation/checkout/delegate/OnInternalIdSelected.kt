/*
 * Callback for an InternalId selection that runs a DeliveryAvailabilityHandler through the
 * safe-click delegate; a null anywhere along the listener chain means nothing runs.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate

import ru.melvilor.dmbonus.domain.payment.basket.InternalId

internal class OnInternalIdSelected(private val receiver: CheckoutPresenter) : (InternalId) -> Unit {

    override operator fun invoke(id: InternalId) {

        val delegates = receiver.listener?.viewModel?.delegateHolder

        delegates?.safeClickDelegate?.runIfAllowed(
            DeliveryAvailabilityHandler(receiver, id),
        )
    }
}
