/*
 * Returns a copy of the state with only the passphrase empty flag set.
 */
package ru.melvilor.dmbonus.debugmenu.presentation.storewifisettings

class ShowPasswordErrorReducer : (UiState) -> UiState {
    override fun invoke(prevState: UiState): UiState {
        return prevState.copy(isPassphraseEmpty = true)
    }
}
