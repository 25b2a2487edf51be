/*
 * Callback for a delivery choice with an error-charge flag and optional count, which wraps them in
 * a DeliverySelectedAction run through the view model's safe-click delegate.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate

import ru.melvilor.dmbonus.domain.payment.basket.InternalId

internal class OnIdFlagCountSelected(private val receiver: CheckoutPresenter) : (InternalId, Boolean, Int?) -> Unit {

    override operator fun invoke(id: InternalId, chargeForError: Boolean, count: Int?) {

        val delegates = receiver.listener?.viewModel?.delegateHolder
        // A null listener, view model, holder or analytics delegate makes the call do nothing.
        val analytics = delegates?.analyticsDelegate ?: return
        val safeClickDelegate = delegates?.safeClickDelegate

        safeClickDelegate?.runIfAllowed(
            DeliverySelectedAction(chargeForError, count, receiver, analytics, id),
        )
    }
}
