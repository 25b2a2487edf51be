/*
 * Holds the state and actions of the Wi-Fi suggestion screen. The initial state comes from
 * WifiScreenContract. Clicks and activity results go to helper objects (ConnectionCallbacks,
 * SuggestionCallbacks, ActivityResultHandler and the reducers) that receive this view model and
 * reach back into its public fields. State changes go through updateState, either with a copy
 * lambda or a reducer object. Connection failures are reported to MonitoringApi. Clearing the view
 * model stores the close time and resets a connection that is still in progress.
 */
package ru.melvilor.dmbonus.storewifi.presentation

import androidx.activity.result.ActivityResult
import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.Job
import ru.melvilor.core.monitoring.api.LogMessage
import ru.melvilor.core.monitoring.api.MonitoringApi
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.basepresentation.LoadState2
import ru.melvilor.dmbonus.basepresentation.UiStatusHolder
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.mainpage.api.MainPageNavigation
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.nav.core.SnackbarController
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.storewifi.api.WifiScreenContract
import ru.melvilor.dmbonus.storewifi.api.domain.model.ConnectionState
import ru.melvilor.dmbonus.storewifi.domain.WifiException
import ru.melvilor.dmbonus.storewifi.presentation.event.WifiDialogEvent
import ru.melvilor.dmbonus.storewifi.presentation.state.WifiUiState
import ru.melvilor.dmbonus.storewifi.utils.WifiUtils
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

/**
 * generalExceptionHandlerDelegate and savedStateHandle go only to BaseViewModel. The dependencies
 * declared as public vals are read by the helper objects that receive this instance.
 */
class WifiSuggestViewModel(
    generalExceptionHandlerDelegate: ErrorReporter,
    val wifiStateHandler: WifiScreenContract,
    val resManager: ResourceProvider,
    val nav: AppNavigator,
    val navSnackBar: SnackbarController,
    val navMain: MainPageNavigation,
    val exchanger: DataMediator,
    private val wifiSuggestClosedTimeInteractor: WifiUtils,
    private val apm: MonitoringApi,
    val dmPreferences: AppPreferences,
    savedStateHandle: SavedStateHandle
) : BaseViewModel(savedStateHandle, generalExceptionHandlerDelegate) {

    /**
     * Holds the running network-not-found timeout. ActivityResultHandler cancels it and stores a
     * new job after a successful add-network result.
     */
    var suggestJob: Job? = null

    /**
     * Starts with SUCCESS status. The local-value flag and the credentials are read from
     * wifiStateHandler once, when the state is created.
     */
    override fun getInitialState(): UiStatusHolder = WifiUiState(
        uiStatus = LoadState2.SUCCESS,
        isUseLocalValue = wifiStateHandler.isUseLocalValue(),
        credentials = wifiStateHandler.getCredentials()
    )


    /**
     * New callback objects bound to this view model are made on every click, and wifiStateHandler
     * decides how the connection proceeds.
     */
    fun onConnectButtonClicked() =
        wifiStateHandler.handleEvent(ConnectionCallbacks(this), SuggestionCallbacks(this))

    fun onBackButtonClicked() = nav.pop()

    /**
     * A new handler is built for each result. Its only state is the reference to this view model.
     */
    fun onAddNetworkResult(result: ActivityResult) = ActivityResultHandler(this)(result)

    /**
     * Only isLoadingDialogVisible changes; copy keeps every other field of the current state.
     */
    fun changeLoadingState(isVisible: Boolean) =
        updateState<WifiUiState> { it.copy(isLoadingDialogVisible = isVisible) }

    /** The loading dialog stays while a connection attempt is in progress. */
    fun onDialogDismiss(changeLoadingState: (Boolean) -> Unit) {
        if (wifiStateHandler.getConnectionState() != ConnectionState.IN_PROGRESS) changeLoadingState(false)
    }

    /**
     * The reducer receives this view model along with the flag, so it can read the view model's
     * fields while building the new state.
     */
    fun onWifiEnabledChanged(isEnable: Boolean) {
        updateState(ConnectionStateReducer(isEnable, this))
    }

    /**
     * Each event type maps to its own reducer object: HideLoadingReducer or ResetStateReducer.
     */
    fun onEvent(event: WifiDialogEvent) = when (event) {
        is WifiDialogEvent.HideAddSuggestionDialog -> updateState(HideLoadingReducer())
        is WifiDialogEvent.HideWifiSettingsDialog -> updateState(ResetStateReducer())
    }

    /**
     * Both branches report under the same type with CRITICAL importance. With isNetworkNotFound, only the
     * localized failure text is sent (legacy text when isLegacyApiError) and eventParams is dropped.
     * Otherwise eventParams goes out as key-value pairs.
     */
    fun sendConnectionFailure(isNetworkNotFound: Boolean, isLegacyApiError: Boolean, eventParams: Map<String, String>) {
        // For example, isNetworkNotFound true with isLegacyApiError false sends an ErrorMessage
        // wrapping a WifiException that carries store_wifi_connection_failure_text.
        val message = if (isNetworkNotFound) {
            val error = WifiException(
                resManager.getString2(
                    if (!isLegacyApiError) R.string.store_wifi_connection_failure_text else R.string.store_wifi_legacy_connection_failure_text
                )
            )
            LogMessage.ErrorMessage(
                name = "instore_wifi_connection",
                importance = LogMessage.MessageImportance.CRITICAL,
                error = error
            )
        } else {
            LogMessage.NormalMessage(
                name = "instore_wifi_connection",
                importance = LogMessage.MessageImportance.CRITICAL,
                data = eventParams.toList()
            )
        }
        apm.sendMessage(message)
    }

    override fun onCleared() {
        super.onCleared()
        // The close time is written in epoch milliseconds every time the view model is cleared,
        // whatever the connection outcome.
        wifiSuggestClosedTimeInteractor.wifiSuggestClosedTime = System.currentTimeMillis()
        // A connection still IN_PROGRESS is set to NOT_CONNECTED, so the handler is not left in
        // progress once this screen is gone. Any other state is left as it is.
        if(wifiStateHandler.getConnectionState() == ConnectionState.IN_PROGRESS){
            wifiStateHandler.setConnectionState(ConnectionState.NOT_CONNECTED)
        }
    }
}
