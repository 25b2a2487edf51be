package ru.melvilor.dmbonus.storewifi.presentation

import ru.melvilor.dmbonus.basepresentation.LoadState
import ru.melvilor.dmbonus.storewifi.presentation.state.WifiUiState

internal class ConnectionStateReducer(
    private val isLoading: Boolean,
    private val viewModel: WifiSuggestViewModel
) : (WifiUiState) -> WifiUiState {
    override fun invoke(prevState: WifiUiState): WifiUiState {
        // While loading, only the status changes; the connection flag keeps its previous value
        // until loading finishes.
        if(isLoading) {
            return prevState.copy(uiStatus = LoadState.LOADING)
        }
        return prevState.copy(
            uiStatus = LoadState.SUCCESS,
            isDeviceConnectedToWifi = viewModel.wifiStateHandler.isUseLocalValue()
        )
    }
}
