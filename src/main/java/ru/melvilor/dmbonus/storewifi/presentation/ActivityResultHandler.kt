/*
 * Handles the result of the system add-network request for WifiSuggestViewModel. It always hides
 * the add-suggestion dialog first, then takes a separate path for success and for cancel.
 */
package ru.melvilor.dmbonus.storewifi.presentation

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.storewifi.presentation.event.WifiDialogEvent
import ru.melvilor.dmbonus.zoo.R

internal class ActivityResultHandler(
    private val viewModel: WifiSuggestViewModel
) : (ActivityResult) -> Unit {

    override fun invoke(result: ActivityResult): Unit = with(viewModel) {
        onEvent(WifiDialogEvent.HideAddSuggestionDialog)
        when (result.resultCode) {
            Activity.RESULT_OK -> {
                navSnackBar.showSnackbarText(resManager.getString2(R.string.store_wifi_suggestion_added_text), false)
                wifiStateHandler.render(ConnectionCallbacks(this))
                // Cancelling first means any earlier timeout job in suggestJob is replaced, not
                // joined by a second one running alongside it.
                suggestJob?.cancel()
                suggestJob = viewModelScope.launch { NetworkNotExistsTimeout(viewModel)() }
            }
            // A cancelled request marks Wi-Fi as not enabled. Any other result code does nothing
            // beyond hiding the dialog.
            Activity.RESULT_CANCELED -> onWifiEnabledChanged(isEnable = false)
        }
    }
}
