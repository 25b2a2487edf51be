/*
 * Returns a copy of the previous Wi-Fi screen state with isLoadingDialogVisible set to false and
 * every other field unchanged.
 */
package ru.melvilor.dmbonus.storewifi.presentation

import ru.melvilor.dmbonus.storewifi.presentation.state.WifiUiState

class ResetStateReducer: Function1<WifiUiState, WifiUiState> {
    override fun invoke(prevState: WifiUiState) : WifiUiState {
        return prevState.copy(
            isLoadingDialogVisible = false
        )
    }
}
