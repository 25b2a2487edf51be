/*
 * Publishes whether a default network is available as a Boolean LiveData. A NetworkStateCallback
 * is registered with ConnectivityManager only while the LiveData has active observers, and it is
 * removed when the last one goes inactive. Nothing is published until the callback fires for the
 * first time.
 */
package ru.melvilor.dmbonus.services.network

import android.content.Context
import android.net.ConnectivityManager
import androidx.lifecycle.LiveData
import ru.melvilor.dmbonus.MainActivity
import ru.melvilor.dmbonus.utils.AppLogger

class NetworkLiveData(
    context: MainActivity
) : LiveData<Boolean>() {

    private val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    private var callback: NetworkStateCallback? = null

    // Opened up so that NetworkStateCallback can publish connectivity changes
    public override fun postValue(value: Boolean?) {
        super.postValue(value)
    }

    override fun onActive() {
        super.onActive()
        callback = NetworkStateCallback(this).apply {
            // A failed registration is only logged at verbose level, and the callback reference
            // stays set.
            runCatching {
                connectivityManager.registerDefaultNetworkCallback(this)
            }.onFailure {
                AppLogger.log(it.toString(), AppLogger.LogLevel.VERBOSE)
            }
        }
    }

    override fun onInactive() {
        // An unregister failure is logged rather than thrown, so cleanup always reaches the reset
        // below.
        runCatching {
            callback?.let {
                connectivityManager.unregisterNetworkCallback(it)
            }
        }.onFailure {
            AppLogger.log(it.toString(), AppLogger.LogLevel.VERBOSE)
        }
        // Dropping the reference means each activation registers a fresh callback instance.
        callback = null
        super.onInactive()
    }
}
