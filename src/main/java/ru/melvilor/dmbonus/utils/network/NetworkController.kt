/*
 * Connects the device to a given Wi-Fi network by one of three paths chosen by SDK level, and
 * reports the outcome through ConnectionCallbacks and SuggestionCallbacks. On Android 11+ it hands
 * off to the suggestion intent handler, on Android 10 it requests a WifiNetworkSpecifier network
 * watched by SpecifierNetworkCallback, and on older versions it adds a WifiConfiguration and then
 * watches Wi-Fi through WifiRequestCallback. At most one callback is held in networkCallback, and
 * it is unregistered before each new one is registered. Both callbacks read this controller's
 * managers through collectNetworkInfo, and SpecifierNetworkCallback also writes connected.
 */
package ru.melvilor.dmbonus.utils.network

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import android.net.wifi.WifiNetworkSpecifier
import android.os.Build
import java.util.Date
import java.util.concurrent.Executor
import ru.melvilor.dmbonus.storewifi.presentation.ConnectionCallbacks
import ru.melvilor.dmbonus.storewifi.presentation.SuggestionCallbacks
import ru.melvilor.dmbonus.utils.time.DateUtils2

internal class NetworkController(
    val connectivityManager: ConnectivityManager,
    private val wifiManager: WifiManager,
    private val mainExecutor: Executor
) {
    /**
     * Set to true only on the Android 10 specifier path and to false on the Android 11+ path; the
     * legacy path leaves it unchanged.
     */
    var specifierMode = false

    /**
     * Written only by SpecifierNetworkCallback: true on availability, false on loss or
     * unavailability.
     */
    var connected = false

    private var networkCallback: ConnectivityManager.NetworkCallback? = null

    /**
     * Matches any Wi-Fi network, not a specific SSID, so WifiRequestCallback reports whichever
     * Wi-Fi network becomes available.
     */
    fun connectWifiRequest(connectionCallback: ConnectionCallbacks) {
        val request = NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .build()
        // Replacing the field without unregistering would leave the old callback registered with
        // no reference left to remove it.
        unregisterNetworkCallback()
        networkCallback = WifiRequestCallback(connectionCallback, this)
        connectivityManager.registerNetworkCallback(request, networkCallback!!)
    }

    /**
     * The suggestion API exists only from Android 10; all suggestions this app has made are
     * removed, and an empty list is skipped.
     */
    fun removeNetworkSuggestions() {
        //cleaning suggestions
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val networkSuggestions = wifiManager.networkSuggestions
            if (networkSuggestions.isNotEmpty()) {
                wifiManager.removeNetworkSuggestions(networkSuggestions)
            }
        }
    }

    fun connectToWifi(
        ssid: String,
        passphrase: String,
        wifiConnectionCallback: ConnectionCallbacks,
        wifiSuggestionCallback: SuggestionCallbacks
    ) {
        val onFailure = wifiConnectionCallback.onFailure
        if (wifiManager.isWifiEnabled) {
            // In this branch ssid and passphrase are not used; earlier suggestions are cleared
            // before the handler runs.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {//android 11+
                specifierMode = false
                removeNetworkSuggestions()
                wifiSuggestionCallback.suggestionIntentHandler.invoke()
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val specifier = WifiNetworkSpecifier.Builder()
                    .setSsid(ssid)
                    .setWpa2Passphrase(passphrase)
                    .build()
                val request = NetworkRequest.Builder()
                    .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                    .setNetworkSpecifier(specifier)
                    .build()
                unregisterNetworkCallback()
                specifierMode = true
                networkCallback = SpecifierNetworkCallback(wifiConnectionCallback, this)
                // The timeout is 30 * 1000 = 30,000 ms; if no matching network appears by then,
                // onUnavailable fires and the failure is reported with false.
                connectivityManager.requestNetwork(request, networkCallback!!, 30 * 1000)
            } else {
                val wifiConf = WifiConfiguration()
                // WifiConfiguration expects the SSID and key in double quotes, so MyNet becomes
                // "MyNet".
                wifiConf.SSID = java.lang.String.format("\"%s\"", ssid)
                wifiConf.preSharedKey = java.lang.String.format("\"%s\"", passphrase)
                // remember id
                val netId = wifiManager.addNetwork(wifiConf)
                if (netId != -1) {
                    wifiManager.disconnect()
                    // Passing true asks the system to disable other networks so this one is
                    // preferred.
                    if (wifiManager.enableNetwork(netId, true)) {
                        wifiManager.reconnect()
                        // Success is reported before the connection is confirmed; the actual
                        // connection result arrives later through the WifiRequestCallback
                        // registered next.
                        wifiSuggestionCallback.suggestionSuccessHandler.invoke(true)
                        connectWifiRequest(wifiConnectionCallback)
                    } else {
                        onFailure.invoke(true)
                    }
                } else {
                    onFailure.invoke(true)
                }
            }
        } else {
            // When Wi-Fi is off, only connectionListener is invoked and no connection is
            // attempted.
            wifiConnectionCallback.connectionListener.invoke()
        }
    }

    /**
     * True only if the active network is validated, has internet capability and uses Wi-Fi, VPN,
     * cellular or Ethernet; null capabilities or any exception give false.
     */
    fun hasInternet(): Boolean =
        try {
            val networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            networkCapabilities?.let {
                (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) &&
                        networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                        && (
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                                || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
                                || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                                || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                        )
                        ) ?: false
            } == true
        } catch (e: Exception) {
            false
        }

    /**
     * Safe to call with nothing registered; the field is cleared either way.
     */
    fun unregisterNetworkCallback() {
        networkCallback?.let {
            connectivityManager.unregisterNetworkCallback(it)
        }
        networkCallback = null
    }

    companion object {

        /**
         * Builds a map with up to three keys, local_ip, bssid and time, each left out when its
         * value is unavailable.
         */
        fun collectNetworkInfo(controller: NetworkController): HashMap<String, String> {
            val result = HashMap<String, String>()
            val connectivityManager = controller.connectivityManager
            val linkProperties = connectivityManager.getLinkProperties(connectivityManager.activeNetwork)
            linkProperties?.linkAddresses?.let { linkAddresses ->
                for (address in linkAddresses) {
                    // With several site-local addresses, such as 192.168.x.x or 10.x.x.x, each
                    // overwrites local_ip, so the last one iterated wins.
                    var hostAddress = address.address.hostAddress.orEmpty()
                    if (address.address.isSiteLocalAddress && hostAddress.isNotEmpty()) {
                        result["local_ip"] = hostAddress
                    }
                }
            }
            val connectionInfo = controller.wifiManager.connectionInfo
            // A null BSSID and this fixed value are both left out of the map.
            if (connectionInfo != null && connectionInfo.bssid != null &&
                connectionInfo.bssid != "02:00:00:00:00:00"
            ) {
                result["bssid"] = connectionInfo.bssid
            }

            val date =
                try {
                    // a formatting failure leaves the time out
                    DateUtils2.isoDateTimeSpaceOffsetFormat.format(Date())
                } catch (t: Throwable) {
                    null
                }
            if (date != null) {
                result["time"] = date
            }

            return result
        }
    }
}
