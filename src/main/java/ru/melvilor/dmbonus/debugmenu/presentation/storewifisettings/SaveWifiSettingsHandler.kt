/*
 * Validates the SSID and passphrase in the view model's current UiState, then either flags an
 * error or saves. Checks run in order and only the first failing case sets its flag. For example,
 * SSID "home" with a seven-character passphrase sets only the length flag. When all checks pass,
 * the credentials are saved, a restart is marked and the screen is popped.
 */
package ru.melvilor.dmbonus.debugmenu.presentation.storewifisettings

import ru.melvilor.dmbonus.storewifi.api.domain.model.WifiCredentials
import ru.melvilor.dmbonus.basepresentation.stateFlow

class SaveWifiSettingsHandler(private val receiver: WifiSettingsViewModel) : () -> Unit {
    override fun invoke() {
        val ssid = (receiver.stateFlow.value as UiState).ssid
        val password = (receiver.stateFlow.value as UiState).passphrase
        if (ssid.isEmpty() && password.isEmpty()) {
            receiver.updateState(ShowBothErrorsReducer())
        } else if (ssid.isEmpty()) {
            receiver.updateState(ShowSsidErrorReducer())
        } else if (password.isEmpty()) {
            receiver.updateState(ShowPasswordErrorReducer())
        } else if (password.isNotEmpty() && password.length < 8) {
            receiver.updateState(ShowLengthErrorReducer())
        } else {
            receiver.wifiInteractor.saveCredentials(
                WifiCredentials(ssid = ssid, passphrase = password)
            )
            receiver.restartRequired = true
            receiver.navigator.pop()
        }
    }
}
