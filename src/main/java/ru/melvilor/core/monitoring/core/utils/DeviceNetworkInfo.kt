/*
 * Groups the connectivity wrapper and TelephonyManager so both can be passed around as one object.
 */
package ru.melvilor.core.monitoring.core.utils

import android.telephony.TelephonyManager
import ru.melvilor.core.monitoring.core.utils.connectivity.ConnectivityWrapper

class DeviceNetworkInfo(
    val connectivityManager: ConnectivityWrapper,
    val telephonyManager: TelephonyManager
)
