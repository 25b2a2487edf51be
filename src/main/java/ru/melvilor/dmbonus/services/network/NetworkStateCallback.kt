/*
 * Turns default-network events into NetworkLiveData values: onAvailable posts true, and onLost and
 * onUnavailable post false. The events arrive off the main thread, which is why postValue is used.
 */
package ru.melvilor.dmbonus.services.network

import android.net.ConnectivityManager
import android.net.Network

class NetworkStateCallback(private val liveData: NetworkLiveData): ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        liveData.postValue(true)
    }

    override fun onLost(network: Network) {
        super.onLost(network)
        liveData.postValue(false)
    }

    override fun onUnavailable() {
        super.onUnavailable()
        liveData.postValue(false)
    }
}
