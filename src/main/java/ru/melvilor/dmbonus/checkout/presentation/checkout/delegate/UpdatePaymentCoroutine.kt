package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate

import ru.melvilor.dmbonus.domain.payment.basket.InternalId
import ru.melvilor.dmbonus.utils.CallerFinder

/**
 * Updates the courier delivery flag for one group and reports any failure instead of rethrowing
 * it, then clears progress and has the listener reload and reset its defaults.
 */
suspend fun updatePayment(owner: CheckoutPresenter,internalId: InternalId, selected: Boolean) {
    try {
        owner.deliveryFlagUpdater.updateCourierDelivery(internalId, selected)
    } catch (e: Throwable) {
        owner.generalExceptionHandlerDelegate.reportError(e, CallerFinder.findCaller(), true, true)
    }
    // This runs after a failure too, so the progress flag never stays set.
    owner.inProgress = false
    owner.listener?.reloadViewModel()
    owner.listener?.let {
        it.applyDefault()
    }
}
