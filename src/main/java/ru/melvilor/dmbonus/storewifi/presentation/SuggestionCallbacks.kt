/*
 * Reacts to the outcomes of a Wi-Fi network suggestion by acting on the shared
 * WifiSuggestViewModel. Success shows a snackbar and enables the toggle, and a denied suggestion
 * disables the toggle. An error shows a snackbar, and an intent request switches the UI to
 * loading.
 */
package ru.melvilor.dmbonus.storewifi.presentation

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.zoo.R

class SuggestionCallbacks(viewModel: WifiSuggestViewModel
) {
    /**
     * fromBanner picks the snackbar text; when it is false, the settings flag is set and the
     * screen popped after a one-second delay, so the snackbar appears before navigation.
     */
    val suggestionSuccessHandler: (Boolean) -> Unit = { fromBanner ->
        viewModel.navSnackBar.showSnackbar(
            viewModel.resManager.getString2(
                if (fromBanner) {
                    R.string.store_wifi_suggestion_added_text
                } else {
                    R.string.store_wifi_suggestion_added_redirect_text
                }
            )
        )
        viewModel.onWifiEnabledChanged(true)
        viewModel.viewModelScope.launch {
            delay(1000)
            if (!fromBanner) {
                viewModel.exchanger.setValueForKey(true, "WIFI_AUTO_CONNECT_OPEN_SETTINGS")
                viewModel.nav.pop()
                viewModel.navMain.refresh()
            }
        }
    }

    /**
     * Only disables the toggle; no message is shown.
     */
    val suggestionNotAllowedHandler: () -> Unit = {
        viewModel.onWifiEnabledChanged(false)
    }

    val suggestionErrorHandler: () -> Unit = {
        viewModel.navSnackBar.showSnackbarText(
            viewModel.resManager.getString2(R.string.store_wifi_suggestion_error_text),
            false
        )
    }

    /**
     * Switches the UI state to loading through updateState.
     */
    val suggestionIntentHandler: () -> Unit = {
        viewModel.updateState(ShowLoadingReducer())
    }
}
