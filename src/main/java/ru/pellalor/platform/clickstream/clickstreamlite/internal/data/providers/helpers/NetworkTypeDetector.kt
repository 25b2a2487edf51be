package ru.pellalor.platform.clickstream.clickstreamlite.internal.data.providers.helpers

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import ru.pellalor.platform.clickstream.clickstreamlite.internal.configuration.Settings2
import ru.pellalor.platform.clickstream.clickstreamlite.internal.utils.PermissionUtils

/**
 * Вспомогательный класс для получения типа сети, к которой подключено устройство.
 */
internal class NetworkTypeDetector(
    private val context: Context,
    private val settings: Settings2,
) {
    /**
     * Метод для получения типа сети, к которой подключено устройство.
     *
     * Типы сети из общего набора, который будет отправлен (реализовано):
     *    - Не определено (не гарантируется кроссплатформенное одинаковое написание)
     *    - WIFI
     *    - CELLULAR
     *
     * @return возвращает тип сети или пустую строку, если он не определён
     */
    fun getNetworkType(): String {
        // Without ACCESS_NETWORK_STATE the ConnectivityManager queries below would throw
        // SecurityException, so an empty type is returned early.
        if (!PermissionUtils.hasPermission(context, "android.permission.ACCESS_NETWORK_STATE")) {
            return ""
        }
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        if (cm != null) {
            val allNetworks: Array<Network> = cm.allNetworks
            // Сначала ищем первую сеть с известным транспортом
            val transportType = allNetworks.firstNotNullOfOrNull { network: Network ->
                cm.getNetworkCapabilities(network)?.let { capabilities ->
                    when {
                        // WIFI is checked before CELLULAR, so a network with both transports
                        // reports WIFI.
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "WIFI"
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "CELLULAR"
                        else -> null
                    }
                }
            }
            // Networks with only other transports, such as VPN or Ethernet, fall through to the
            // active network check.
            if (transportType != null) {
                return transportType
            }
            val activeNetworkInfo: NetworkInfo? = cm.activeNetworkInfo
            if (activeNetworkInfo != null) {
                // Active network types other than mobile or WiFi also give an empty string.
                return when (activeNetworkInfo.type) {
                    ConnectivityManager.TYPE_MOBILE -> "CELLULAR"
                    ConnectivityManager.TYPE_WIFI -> "WIFI"
                    else -> ""
                }
            }
        }
        return ""
    }
}
