/*
 * Returns a copy of the state with only the passphrase length flag set.
 */
package ru.melvilor.dmbonus.debugmenu.presentation.storewifisettings

class ShowLengthErrorReducer : (UiState) -> UiState {
    override fun invoke(prevState: UiState): UiState {
        return prevState.copy(isPassphraseShort = true)
    }
}
