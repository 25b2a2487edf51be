package ru.melvilor.dmbonus.debugmenu.presentation.storewifisettings

/**
 * Each passphrase edit goes through kind 0, which stores the text and clears both passphrase
 * errors.
 */
class PasswordInputHandler(private val receiver: WifiSettingsViewModel) : (String) -> Unit {
    override fun invoke(input: String) {
        // DebugGravityConfigurator's kind 0 (that class is merged with the UI demo's tooltip builder)
        receiver.updateState<UiState> { it.copy(passphrase = input, isPassphraseEmpty = false, isPassphraseShort = false) }
    }
}
