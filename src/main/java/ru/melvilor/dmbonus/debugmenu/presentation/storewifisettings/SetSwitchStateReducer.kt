/*
 * Returns a copy of the state with isUseLocalValues set to the given flag.
 */
package ru.melvilor.dmbonus.debugmenu.presentation.storewifisettings

class SetSwitchStateReducer(private val enabled: Boolean) : (UiState) -> UiState {
    override fun invoke(prevState: UiState): UiState {
        return prevState.copy(isUseLocalValues = enabled)
    }
}
