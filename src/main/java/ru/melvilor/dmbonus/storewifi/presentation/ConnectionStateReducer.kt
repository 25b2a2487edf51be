/*
 * Maps the previous WifiUiState to either a loading state or a success state; on success, the
 * connection flag is read from wifiStateHandler when the reducer runs.
 */
package ru.melvilor.dmbonus.storewifi.presentation

import ru.melvilor.dmbonus.basepresentation.LoadState2
import ru.melvilor.dmbonus.storewifi.presentation.state.WifiUiState

internal class ConnectionStateReducer(
    private val isLoading: Boolean,
    private val viewModel: WifiSuggestViewModel
) : (WifiUiState) -> WifiUiState {
    override fun invoke(prevState: WifiUiState): WifiUiState {
        // While loading, every other field, including isDeviceConnectedToWifi, keeps its previous
        // value.
        if(isLoading) {
            return prevState.copy(uiStatus = LoadState2.LOADING)
        }
        return prevState.copy(
            uiStatus = LoadState2.SUCCESS,
            isDeviceConnectedToWifi = viewModel.wifiStateHandler.isUseLocalValue()
        )
    }
}
