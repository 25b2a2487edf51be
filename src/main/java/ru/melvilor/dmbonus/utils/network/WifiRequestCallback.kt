/*
 * Relays events of the plain Wi-Fi request from connectWifiRequest to ConnectionCallbacks,
 * attaching collected network info on availability. Unlike SpecifierNetworkCallback, it neither
 * binds the process nor changes connected.
 */
package ru.melvilor.dmbonus.utils.network

import android.net.ConnectivityManager
import android.net.Network
import ru.melvilor.dmbonus.storewifi.presentation.ConnectionCallbacks

internal class WifiRequestCallback(
    private val callback: ConnectionCallbacks,
    private val manager: NetworkController
) : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        callback.onSuccess(true, NetworkController.collectNetworkInfo(manager))
    }

    override fun onLost(network: Network) {
        super.onLost(network)
        callback.onLost()
    }

    override fun onUnavailable() {
        super.onUnavailable()
        callback.onFailure(true)
    }
}
