/*
 * Returns a copy of the state with both the SSID and passphrase empty flags set.
 */
package ru.melvilor.dmbonus.debugmenu.presentation.storewifisettings

class ShowBothErrorsReducer : (UiState) -> UiState {
    override fun invoke(prevState: UiState): UiState {
        return prevState.copy(isSsidEmpty = true, isPassphraseEmpty = true)
    }
}
