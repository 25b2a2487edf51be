/*
 * Turns a public clickstream event into an internal model and adds battery, location, network
 * type, IP address and carrier name, taken from the data provider and Android system services. It
 * then pushes the model into the repository's buffer. Each value is gathered on its own and
 * written only when it is non-empty, so a missing permission or service leaves just that field
 * out. All of this runs synchronously on the caller's thread.
 */
package ru.pellalor.platform.clickstream.clickstreamlite.internal.data

import android.location.Location
import android.location.LocationManager
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.telephony.TelephonyManager
import java.net.NetworkInterface
import java.net.SocketException
import ru.pellalor.platform.clickstream.clickstreamlite.ClickstreamEvent
import ru.pellalor.platform.clickstream.clickstreamlite.internal.AnalyticsRepository
import ru.pellalor.platform.clickstream.clickstreamlite.internal.data.builder.EventDataBuilder
import ru.pellalor.platform.clickstream.clickstreamlite.internal.models.ClickstreamEventModel
import ru.pellalor.platform.clickstream.clickstreamlite.internal.models.EventParam
import ru.pellalor.platform.clickstream.clickstreamlite.internal.utils.PermissionUtils

/**
 * Процессор событий для трекинга в аналитику.
 *
 * Преобразует ClickstreamEvent в ClickstreamEventModel со всеми сопутствующими данными от Device
 * и помещает модель в Buffer для отправки на сервер аналитики.
 *
 * @param analyticsRepository - репозиторий аналитики для доступа к Buffer.
 * @param eventBuilder - строитель данных событий для сбора дополнительной информации.
 */
internal class EventProcessor(
    val analyticsRepository: AnalyticsRepository,
    val eventBuilder: EventDataBuilder,
) {

    /**
     * Собирает модель события с данными устройства и помещает её в буфер.
     */
    fun track(clickstreamEvent: ClickstreamEvent) {
        // Params keep the map's iteration order as EventParam pairs.
        val params = clickstreamEvent.params.entries.map { EventParam(it.key, it.value) }
        val event = ClickstreamEventModel(
            clickstreamEvent.name,
            clickstreamEvent.type,
            clickstreamEvent.category,
            clickstreamEvent.value,
            params,
        )

        val dataProvider = eventBuilder.dataProvider
        val networkProvider = dataProvider.networkProvider
        val networkContext = networkProvider.context

        // Уровень заряда батареи в процентах
        val batteryIntent = dataProvider.batteryProvider.batteryIntent
        // The level is scaled to a percentage: level 3 with scale 4 gives 300f / 4, so "75.0".
        // With no battery intent the value is an empty string, which leaves the field unset.
        val batteryLevel = if (batteryIntent != null) {
            ((batteryIntent.getIntExtra("level", -1) * 100).toFloat() / batteryIntent.getIntExtra("scale", -1)).toString()
        } else {
            ""
        }
        if (batteryLevel.isNotEmpty()) {
            event.batteryLevel = batteryLevel
        }

        // Последнее известное местоположение: gps, затем network, затем passive
        val context = dataProvider.context
        // Needs fine or coarse location permission. It takes the last known fix from the first of
        // gps, network and passive that is enabled and has one. Any exception thrown here gives
        // null.
        val location: Location? = try {
            if (PermissionUtils.hasPermission(context, "android.permission.ACCESS_FINE_LOCATION") ||
                PermissionUtils.hasPermission(context, "android.permission.ACCESS_COARSE_LOCATION")
            ) {
                val locationManager = context.getSystemService("location") as LocationManager?
                if (locationManager != null) {
                    (if (locationManager.isProviderEnabled("gps")) locationManager.getLastKnownLocation("gps") else null)
                        ?: (if (locationManager.isProviderEnabled("network")) locationManager.getLastKnownLocation("network") else null)
                        ?: (if (locationManager.isProviderEnabled("passive")) locationManager.getLastKnownLocation("passive") else null)
                } else {
                    null
                }
            } else {
                null
            }
        } catch (e: Exception) {
            null
        }
        // Without a fix, both coordinates stay unset.
        if (location != null) {
            event.latitude = location.latitude.toString()
            event.longitude = location.longitude.toString()
        }

        val networkType = networkProvider.getNetworkType()
        if (networkType.isNotEmpty()) {
            event.networkType = networkType
        }

        // IP-адрес устройства в зависимости от типа сети
        val logger = networkProvider.settings.logger
        // The network type is read again here. Only WIFI and CELLULAR produce an address. Any
        // other type, or a lookup that gives null, ends as an empty string.
        val ipAddress: String? = when (networkProvider.getNetworkType()) {
            "WIFI" -> {
                val wifiManager = networkContext.getSystemService("wifi") as WifiManager?
                val connectionInfo: WifiInfo? = if (wifiManager != null) {
                    // A permission check that throws counts as not granted.
                    val granted = try {
                        PermissionUtils.hasPermission(networkContext, "android.permission.ACCESS_WIFI_STATE")
                    } catch (e: Exception) {
                        false
                    }
                    if (granted) {
                        try {
                            wifiManager.connectionInfo
                        } catch (e: SecurityException) {
                            logger.error("NetworkProvider", e)
                            null
                        }
                    } else {
                        null
                    }
                } else {
                    null
                }
                if (connectionInfo != null) {
                    // The lowest octet sits in the lowest byte, so 0x0100A8C0 gives 192.168.0.1.
                    val ip = connectionInfo.ipAddress
                    "${ip and 0xff}.${(ip shr 8) and 0xff}.${(ip shr 16) and 0xff}.${(ip shr 24) and 0xff}"
                } else {
                    null
                }
            }
            "CELLULAR" -> {
                try {
                    // Takes the first non-loopback address in interface enumeration order. It can
                    // belong to either address family.
                    val networkInterfaces = NetworkInterface.getNetworkInterfaces()
                    var address: String? = null
                    if (networkInterfaces != null) {
                        search@ while (networkInterfaces.hasMoreElements()) {
                            val inetAddresses = networkInterfaces.nextElement().inetAddresses
                            while (inetAddresses.hasMoreElements()) {
                                val inetAddress = inetAddresses.nextElement()
                                if (!inetAddress.isLoopbackAddress) {
                                    address = inetAddress.hostAddress
                                    break@search
                                }
                            }
                        }
                    }
                    address
                } catch (e: SocketException) {
                    logger.error("NetworkProvider", e)
                    null
                }
            }
            else -> null
        } ?: ""
        if (ipAddress.isNotEmpty()) {
            event.ipAddress = ipAddress
        }

        var operatorName = ""
        // Read only when READ_PHONE_STATE is granted. A null manager or a null name leaves the
        // operator name empty.
        if (PermissionUtils.hasPermission(networkContext, "android.permission.READ_PHONE_STATE")) {
            val telephonyManager = networkContext.getSystemService("phone") as TelephonyManager?
            val name: String? = telephonyManager?.networkOperatorName
            if (name != null) {
                operatorName = name
            }
        }
        if (operatorName.isNotEmpty()) {
            event.operatorName = operatorName
        }

        // push may flush the buffer at once.
        analyticsRepository.buffer.push(event)
    }
}
