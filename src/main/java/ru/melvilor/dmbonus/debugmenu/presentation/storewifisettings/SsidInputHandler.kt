package ru.melvilor.dmbonus.debugmenu.presentation.storewifisettings

/**
 * Each SSID edit goes through kind 0, which stores the text and clears the SSID empty error.
 */
class SsidInputHandler(private val receiver: WifiSettingsViewModel) : (String) -> Unit {
    override fun invoke(input: String) {
        // DebugTooltipConfigurator's kind 0 (that class is merged with the UI demo's tooltip builder)
        receiver.updateState<UiState> { it.copy(ssid = input, isSsidEmpty = false) }
    }
}
