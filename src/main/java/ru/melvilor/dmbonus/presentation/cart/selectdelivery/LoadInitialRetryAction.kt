/*
 * Retry handler for the initial load. It sets the progress state before calling loadInitial again,
 * so the screen shows loading during the retry.
 */
package ru.melvilor.dmbonus.presentation.cart.selectdelivery

import ru.melvilor.dmbonus.ui.progresserror.RequestState

class LoadInitialRetryAction(
    private val delegate: CourierSelectAddressDelegate
) : () -> Unit {
    override fun invoke() {
        delegate.run {
            progressState.value = RequestState.Progress()
            loadInitial()
        }
    }
}
