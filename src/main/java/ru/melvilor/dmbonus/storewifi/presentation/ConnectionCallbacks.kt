/*
 * Bundles the lambdas that a Wi-Fi connection flow calls on success, failure, loss and invalid
 * data. Each one writes into the shared WifiSuggestViewModel: the connection state in
 * wifiStateHandler, the suggest job, preferences, exchanger flags and navigation. The success work
 * that follows the state change runs in viewModelScope, so it starts only after the state is set
 * and the job is cancelled.
 */
package ru.melvilor.dmbonus.storewifi.presentation

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.storewifi.api.domain.model.ConnectionState
import ru.melvilor.dmbonus.zoo.R

class ConnectionCallbacks(viewModel: WifiSuggestViewModel) {
    /**
     * Banner action built over the same view model and exposed to callers as the connection
     * listener.
     */
    val connectionListener = WifiShowBannerAction(viewModel)

    /**
     * fromBanner decides whether the screen is popped and the main navigation refreshed;
     * eventParams go unchanged to sendConnectionFailure.
     */
    val onSuccess: (Boolean, Map<String, String>) -> Unit = { fromBanner, eventParams ->
        viewModel.wifiStateHandler.setConnectionState(ConnectionState.CONNECTED)
        viewModel.suggestJob?.cancel()
        viewModel.suggestJob = null
        viewModel.viewModelScope.launch {
            // Sent with both flags false and the caller's event params.
            viewModel.sendConnectionFailure(
                isNetworkNotFound = false,
                isLegacyApiError = false,
                eventParams = eventParams
            )
            // The write runs on the IO dispatcher and stores epoch milliseconds as a decimal
            // string.
            withContext(Dispatchers.IO) {
                viewModel.dmPreferences.putString(
                    "WIFI_SUCCESS_CONNECTION_LAST_DATE",
                    System.currentTimeMillis().toString()
                )
            }
            // Set only after the timestamp write completes, because withContext suspends until the
            // IO block returns.
            viewModel.exchanger.setValueForKey(true, "WIFI_AUTO_CONNECT_PAGE_UPDATE")
            if (fromBanner) {
                viewModel.nav.pop()
                viewModel.navMain.refresh()
            }
        }
    }

    val onFailure: (Boolean) -> Unit = { isLegacyApiError ->
        viewModel.onWifiEnabledChanged(false)
        if(isLegacyApiError) {
            // Legacy API errors also get their own non-animated title-and-subtitle snackbar.
            viewModel.navSnackBar.showSnackbarWithSubtitle(
                text = viewModel.resManager.getString2(R.string.store_wifi_legacy_api_error_title),
                subtitle = viewModel.resManager.getString2(R.string.store_wifi_legacy_api_error_desc),
                animated = false
            )
        }
        if (viewModel.wifiStateHandler.getConnectionState() != ConnectionState.CONNECTED) {
            // Sent only when the state read just before was not CONNECTED, because the reset below
            // overwrites it; no event params are passed here.
            viewModel.sendConnectionFailure(
                isNetworkNotFound = true,
                isLegacyApiError = isLegacyApiError,
                eventParams = emptyMap()
            )
        }
        viewModel.wifiStateHandler.setConnectionState(ConnectionState.NOT_CONNECTED)
    }

    /**
     * Only the state is reset; unlike onFailure, the Wi-Fi toggle and the UI stay as they are.
     */
    val onLost: () -> Unit = {
        viewModel.wifiStateHandler.setConnectionState(ConnectionState.NOT_CONNECTED)
    }

    /**
     * Turns the Wi-Fi toggle off and shows a text snackbar, leaving the connection state
     * unchanged.
     */
    val onDataInvalid: () -> Unit = {
        viewModel.onWifiEnabledChanged(false)
        viewModel.navSnackBar.showSnackbarText(
            viewModel.resManager.getString2(R.string.store_wifi_invalid_network_data),
            false
        )
    }
}
