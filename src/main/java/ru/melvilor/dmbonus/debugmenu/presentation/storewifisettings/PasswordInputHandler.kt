package ru.melvilor.dmbonus.debugmenu.presentation.storewifisettings

/**
 * Each passphrase edit goes through kind 0, which stores the text and clears both passphrase
 * errors.
 */
class PasswordInputHandler(private val receiver: WifiSettingsViewModel) : (String) -> Unit {
    override fun invoke(input: String) {
        receiver.updateState(DebugGravityConfigurator(input, 0))
    }
}
