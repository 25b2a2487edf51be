/*
 * Backs the store Wi-Fi settings screen. Construction reads the stored credentials and the
 * use-local flag, and start then seeds the UI state from them. The input and save methods hand off
 * to handler objects that update or persist state. When the view model is cleared, onCleared turns
 * local values off if the final state enables them with an empty SSID or passphrase. It publishes
 * the restart flag through the exchanger only after a successful save.
 */
package ru.melvilor.dmbonus.debugmenu.presentation.storewifisettings

import androidx.lifecycle.SavedStateHandle

import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.basepresentation.UiStatusHolder
import ru.melvilor.dmbonus.basepresentation.stateFlow
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.storewifi.api.domain.interactor.WifiInteractor

class WifiSettingsViewModel(
    generalExceptionHandlerDelegate: ErrorReporter,
    wifiLocalSettingsInteractor: WifiInteractor,
    exchanger: DataMediator,
    nav: AppNavigator,
    savedStateHandle: SavedStateHandle
) : BaseViewModel(savedStateHandle, generalExceptionHandlerDelegate) {
    /**
     * Set only by SaveWifiSettingsHandler after saving, and read in onCleared.
     */
    var restartRequired = false

    val wifiInteractor = wifiLocalSettingsInteractor

    val exchanger = exchanger

    val navigator = nav

    override fun getInitialState(): UiStatusHolder {
        return UiState(
            isUseLocalValues = false,
            ssid = "",
            passphrase = ""
        )
    }

    /**
     * Declared above the init block, so its value is already read when init checks it; moving it
     * below init would make init see false.
     */
    val wasConfigured = wifiLocalSettingsInteractor.getUseLocalValue()

    /**
     * These hold the values stored at construction; typing changes UiState, not these properties.
     */
    val ssid: String

    val password: String

    init {
        val credentials = wifiLocalSettingsInteractor.getCredentials()
        ssid = credentials.ssid
        password = credentials.passphrase
        // Incomplete stored credentials cannot be used, so local values are switched off
        if (wasConfigured && (ssid.isEmpty() || password.isEmpty())) {
            wifiLocalSettingsInteractor.setUseLocalValue(false)
        }
    }

    override fun onCleared() {
        super.onCleared()
        if ((stateFlow.value as UiState).isUseLocalValues && ((stateFlow.value as UiState).ssid.isEmpty() || (stateFlow.value as UiState).passphrase.isEmpty())) {
            wifiInteractor.setUseLocalValue(false)
        }

        if (restartRequired)
            exchanger.setValueForKey(restartRequired, "IS_NEED_TO_RESTART"
            )
    }

    override fun start() {
        // Replaces the empty initial state with the stored SSID and password, and enables local
        // values only if they were configured and both are non-empty.
        updateState<UiState> { WifiSettingsStateReducer(this, 0)(it) as UiState }
    }

    fun onSsidChanged(input: String) = SsidInputHandler(this)(input)

    fun onPassphraseChanged(input: String) = PasswordInputHandler(this)(input)

    fun onSaveButtonClicked() = SaveWifiSettingsHandler(this)()
}
