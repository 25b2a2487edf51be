/*
 * Connects the device to the store Wi-Fi through NetworkController and keeps the credentials and
 * connection state that the screen reads back. handleEvent picks the credentials, taking them from
 * the feature flag unless the local-value setting is on. It then validates them and either starts
 * a connection or reports invalid data through the callbacks. render registers a connection
 * request and dismiss unregisters the network callback, so dismiss belongs after render. Callers
 * write the connection state through setConnectionState, and it is read back under a read-write
 * lock.
 */
package ru.melvilor.dmbonus.storewifi.utils

import android.net.NetworkCapabilities
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyStringFlag
import ru.melvilor.dmbonus.storewifi.api.WifiScreenContract
import ru.melvilor.dmbonus.storewifi.api.domain.interactor.WifiInteractor
import ru.melvilor.dmbonus.storewifi.api.domain.model.ConnectionState
import ru.melvilor.dmbonus.storewifi.api.domain.model.WifiCredentials
import ru.melvilor.dmbonus.storewifi.domain.usecase.WifiCredentialsFactory
import ru.melvilor.dmbonus.storewifi.presentation.ConnectionCallbacks
import ru.melvilor.dmbonus.storewifi.presentation.SuggestionCallbacks
import ru.melvilor.dmbonus.utils.network.NetworkController

internal class WifiNetworkManager(
    private val connectivityManager: NetworkController,
    private val wifiLocalSettingsInteractor: WifiInteractor,
    private val getWifiNetworkDataUseCase: WifiCredentialsFactory,
    feature: FeatureFlagManager,
) : WifiScreenContract {

    /**
     * Raw flag string, read lazily; handleEvent parses it into credentials on each call when the
     * local-value setting is off.
     */
    private val storeWifiNetworkDataFlag by feature.lazyStringFlag(FeatureFlag.StoreWifiNetworkData)
    private val stateLock = ReentrantReadWriteLock()

    /**
     * Only touched under stateLock; starts as NOT_CONNECTED until a caller reports otherwise.
     */
    private var state: ConnectionState = ConnectionState.NOT_CONNECTED
    private var networkData: WifiCredentials = getWifiNetworkDataUseCase.parseCredentials(null)

    override fun render(wifiConnectionCallback: ConnectionCallbacks) =
        connectivityManager
            .connectWifiRequest(wifiConnectionCallback)

    override fun dismiss() = connectivityManager
        .unregisterNetworkCallback()

    /**
     * Kept until the next handleEvent, which overwrites it with flag data if the local-value
     * setting is off.
     */
    override fun saveCredentials(networkData: WifiCredentials){
        this.networkData = networkData
    }

    override fun setConnectionState(state: ConnectionState) =
        stateLock.write { this.state = state }

    override fun handleEvent(
        wifiConnectionCallback: ConnectionCallbacks,
        wifiNetworkSuggestionCallback: SuggestionCallbacks,
    ) {
        // With the local-value setting on, the credentials stored by saveCredentials are used as
        // they stand.
        if (!wifiLocalSettingsInteractor.getUseLocalValue())
            networkData = getWifiNetworkDataUseCase
                .parseCredentials(storeWifiNetworkDataFlag)

        // Valid means a non-empty SSID and a passphrase of at least 8 characters; for example,
        // SSID "Store" with a 7-character passphrase goes straight to onDataInvalid.
        when (networkData.passphrase.length >= 8 && networkData.ssid.isNotEmpty()) {
            true -> when (
                networkData.ssid.isEmpty() ||
                        networkData.passphrase.isEmpty()) {

                // Incomplete credentials, nothing to connect to
                true -> Unit

                else -> connectivityManager
                    .connectToWifi(
                        ssid = networkData.ssid,
                        passphrase = networkData.passphrase,
                        wifiConnectionCallback = wifiConnectionCallback,
                        wifiSuggestionCallback = wifiNetworkSuggestionCallback,

                    )
            }

            false -> wifiConnectionCallback.onDataInvalid.invoke()
        }
    }

    override fun getCredentials() = networkData

    override fun getConnectionState(): ConnectionState = stateLock.read { state }

    override fun isUseLocalValue(): Boolean {
        val systemConnectivityManager = connectivityManager.connectivityManager
        // In specifier mode the controller tracks the connection itself, so its connected flag is
        // returned directly.
        if (connectivityManager.specifierMode) return connectivityManager.connected
        // Without a known state, check whether the active network goes over wifi
        val activeNetwork = systemConnectivityManager.activeNetwork ?: return false
        return systemConnectivityManager.getNetworkCapabilities(activeNetwork)
            ?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ?: false
    }
}
