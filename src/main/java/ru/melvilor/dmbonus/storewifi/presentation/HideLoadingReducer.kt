/*
 * Returns a copy of the previous Wi-Fi screen state with isAddNetworkRequested set to false and
 * every other field unchanged.
 */
package ru.melvilor.dmbonus.storewifi.presentation

import ru.melvilor.dmbonus.storewifi.presentation.state.WifiUiState

class HideLoadingReducer: Function1<WifiUiState, WifiUiState> {
    override fun invoke(prevState: WifiUiState) : WifiUiState {
        return prevState.copy(
            isAddNetworkRequested = false
        )
    }
}
