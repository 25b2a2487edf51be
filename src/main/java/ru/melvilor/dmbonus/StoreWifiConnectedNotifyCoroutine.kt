/*
 * After a 500 ms pause, shows a store Wi-Fi connected success message, then emits the connected
 * flag to the view model's refresh events.
 */
package ru.melvilor.dmbonus

import kotlinx.coroutines.delay
import ru.melvilor.dmbonus.zoo.R

internal class StoreWifiConnectedNotifyCoroutine(
    private val viewModel: MainViewModel,
    private val connected: Boolean,
) {
    suspend operator fun invoke() {
        delay(DELAY_SHOW_NOTIFY)
        viewModel.nav.showSuccess(viewModel.resManager.getString(R.string.store_wifi_network_connected), false)
        // The message is the same for either value of connected; only this emission carries it.
        viewModel.refreshEvents.emit(connected)
    }

    companion object {
        private const val DELAY_SHOW_NOTIFY = 500L
    }
}
