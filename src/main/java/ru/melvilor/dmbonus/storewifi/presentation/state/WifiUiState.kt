/*
 * Immutable snapshot of the Wi-Fi screen's state: load status, connection and dialog flags, and
 * the credentials to show. Every field has a default, so WifiUiState() is a valid initial state.
 */
package ru.melvilor.dmbonus.storewifi.presentation.state

import ru.melvilor.dmbonus.basepresentation.LoadState2
import ru.melvilor.dmbonus.basepresentation.UiStatusHolder
import ru.melvilor.dmbonus.storewifi.api.domain.model.WifiCredentials

data class WifiUiState(
    override val uiStatus: LoadState2 = LoadState2.SUCCESS,
    val isDeviceConnectedToWifi: Boolean = false,
    val isShowTurnOnWifiDialog: Boolean = false,
    val isAddNetworkRequested: Boolean = false,
    val isLoadingDialogVisible: Boolean = false,
    val isUseLocalValue: Boolean = false,
    val credentials: WifiCredentials = WifiCredentials()
) : UiStatusHolder()
