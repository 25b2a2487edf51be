/*
 * Returns a copy of the state with only the SSID empty flag set.
 */
package ru.melvilor.dmbonus.debugmenu.presentation.storewifisettings

class ShowSsidErrorReducer : (UiState) -> UiState {
    override fun invoke(prevState: UiState): UiState {
        return prevState.copy(isSsidEmpty = true)
    }
}
