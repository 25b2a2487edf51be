/*
 * Waits 50 ms, then asks the bonus card delegate's parent, if attached, to reload the view model.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate

import kotlinx.coroutines.delay

internal class DelayedCheckoutRefresher(
    private val owner: CheckoutBonusCardDelegate
) {

    suspend fun refresh() {
        delay(50L)
        owner.parent?.reloadViewModel()
    }
}
