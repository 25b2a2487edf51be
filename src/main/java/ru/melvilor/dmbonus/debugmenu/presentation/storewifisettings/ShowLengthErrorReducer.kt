package ru.melvilor.dmbonus.debugmenu.presentation.storewifisettings

/**
 * Marks the passphrase as too short. The empty flags stay untouched.
 */
class ShowLengthErrorReducer : (Any?) -> Any? {
    override fun invoke(prevState: Any?): Any {
        return (prevState as UiState).copy(isPassphraseShort = true)
    }
}
