package ru.melvilor.dmbonus.utils.network

/**
 * Stores the controller privately; the telephony holder is only a constructor argument.
 */
class NetworkStateHolder internal constructor(private val connectivityManager: NetworkController, telephonyManager: TelephonyManagerHolder) {
    /** True while the active network is validated and reaches the internet. */
    val online: Boolean get() = connectivityManager.hasInternet()
}
