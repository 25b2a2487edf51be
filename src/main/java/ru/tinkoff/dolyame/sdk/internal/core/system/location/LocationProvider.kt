package ru.tinkoff.dolyame.sdk.internal.core.system.location

import android.content.Context
import android.location.LocationManager

/** The device's location service, which the device fingerprint reads the last known fix from. */
internal class LocationProvider(context: Context) {
    val locationManager: LocationManager =
        context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
}
