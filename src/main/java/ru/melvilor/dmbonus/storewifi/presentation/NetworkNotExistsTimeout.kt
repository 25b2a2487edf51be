/*
 * Suspends for 10000 ms, then dismisses the state handler, shows a network-not-found snackbar and
 * turns the toggle off; cancelling the caller during the delay skips all three steps.
 */
package ru.melvilor.dmbonus.storewifi.presentation

import kotlinx.coroutines.delay
import ru.melvilor.dmbonus.zoo.R

internal class NetworkNotExistsTimeout(private val viewModel: WifiSuggestViewModel) {
    suspend operator fun invoke() {
        delay(10000L)
        viewModel.wifiStateHandler.dismiss()
        viewModel.navSnackBar.showSnackbarText(
            viewModel.resManager.getString2(R.string.store_wifi_suggestion_network_not_exists),
            false
        )
        viewModel.onWifiEnabledChanged(false)
    }
}
