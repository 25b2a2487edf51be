/*
 * Handles the result of the Android 10 specifier request. When the network becomes available, it
 * binds the whole process to it so the app's sockets use it, sets connected, and reports success
 * with the collected network info. On loss or timeout, it unbinds the process, clears connected
 * and reports the event.
 */
package ru.melvilor.dmbonus.utils.network

import android.net.ConnectivityManager
import android.net.Network
import ru.melvilor.dmbonus.storewifi.presentation.ConnectionCallbacks

internal class SpecifierNetworkCallback(
    private val callback: ConnectionCallbacks,
    private val manager: NetworkController
) : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        manager.connectivityManager.bindProcessToNetwork(network)
        manager.connected = true
        callback.onSuccess(true, NetworkController.collectNetworkInfo(manager))
    }

    override fun onLost(network: Network) {
        super.onLost(network)
        manager.connectivityManager.bindProcessToNetwork(null)
        manager.connected = false
        callback.onLost()
    }

    override fun onUnavailable() {
        super.onUnavailable()
        manager.connectivityManager.bindProcessToNetwork(null)
        manager.connected = false
        // Passes false, whereas NetworkController's legacy failures and WifiRequestCallback pass
        // true.
        callback.onFailure(false)
    }
}
