/*
 * Updates the donation through basketDonationInteractor, passing itemId when shouldEmit is true
 * and null otherwise. A successful update emits index to owner.events only when shouldEmit is set,
 * and a thrown error goes to the general exception handler.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate

import ru.melvilor.dmbonus.utils.CallerFinder

internal class RetryActionLambda(
    private val owner: BasketDonationDelegate,
    private val shouldEmit: Boolean,
    private val itemId: Int,
    private val index: Int,
    private val callback: BasketDonationDelegate.DonationClickReference
) {

    suspend operator fun invoke() {
        runCatching {
            owner.basketDonationInteractor
                .updateDonation(
                    donation =
                    if (shouldEmit) {
                        itemId
                    } else {
                        null
                    }
                )
        }
            .onSuccess {
                if (shouldEmit) {
                    owner.events.emit(index)
                }
            }
            .onFailure {
                owner.generalExceptionHandlerDelegate.reportError(it, CallerFinder.findCaller(), true, true)
            }
        // Runs after success and failure alike, because runCatching keeps the error from escaping.
        callback.invoke()
    }
}
