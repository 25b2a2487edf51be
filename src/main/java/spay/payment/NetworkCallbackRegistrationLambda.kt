/*
 * Creates a ConnectivityCallback for the fragment, stores it on the fragment and requests a
 * network matching the built request with that same callback. Storing it first means the fragment
 * holds the exact instance that was registered.
 */
package spay.payment

import android.net.ConnectivityManager
import android.net.NetworkRequest
import androidx.core.content.ContextCompat

class NetworkCallbackRegistrationLambda(
    private val fragment: PhoneAuthWebViewFragment
) {
    fun invoke() {
        fragment.networkCallback = ConnectivityCallback(fragment)
        // Internet capability over Wi-Fi, cellular and Bluetooth transports
        val networkRequest = NetworkRequest.Builder()
            .addCapability(12)
            .addTransportType(1)
            .addTransportType(0)
            .addTransportType(2)
            .build()
        // requireContext throws IllegalStateException when the fragment is not attached, so invoke
        // must run while it is attached.
        val connectivityManager = ContextCompat.getSystemService(
            fragment.requireContext(),
            ConnectivityManager::class.java
        ) as ConnectivityManager
        connectivityManager.requestNetwork(networkRequest, fragment.networkCallback)
    }
}
