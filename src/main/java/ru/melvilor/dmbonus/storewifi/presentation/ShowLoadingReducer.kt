/*
 * Returns a copy of the previous Wi-Fi screen state with isAddNetworkRequested set to true, the
 * flag WifiScreen reads to launch the add-network intent.
 */
package ru.melvilor.dmbonus.storewifi.presentation

import ru.melvilor.dmbonus.storewifi.presentation.state.WifiUiState

class ShowLoadingReducer: Function1<WifiUiState, WifiUiState> {
    override fun invoke(prevState: WifiUiState) : WifiUiState {
        return prevState.copy(
            isAddNetworkRequested = true
        )
    }
}
