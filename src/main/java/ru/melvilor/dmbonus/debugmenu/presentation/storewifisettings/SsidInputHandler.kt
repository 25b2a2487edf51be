package ru.melvilor.dmbonus.debugmenu.presentation.storewifisettings

/**
 * Each SSID edit goes through kind 0, which stores the text and clears the SSID empty error.
 */
class SsidInputHandler(private val receiver: WifiSettingsViewModel) : (String) -> Unit {
    override fun invoke(input: String) {
        receiver.updateState(DebugTooltipConfigurator(input, 0))
    }
}
