package ru.melvilor.dmbonus.debugmenu.presentation.storewifisettings

/**
 * Flags only the passphrase as empty. The SSID flag stays unchanged.
 */
class ShowPasswordErrorReducer : (Any?) -> Any? {
    override fun invoke(prevState: Any?): Any {
        return (prevState as UiState).copy(isPassphraseEmpty = true)
    }
}
