// Stand-in for HMS Location Kit (com.huawei.hms.location, not served by any registry). A device
// service: it hands on to Android's own LocationManager and Geocoder, which do the work here.
package com.huawei.hms.location

import android.annotation.SuppressLint
import android.content.Context
import android.location.Geocoder
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import com.huawei.hmf.tasks.Task
import com.huawei.hmf.tasks.TaskCompletionSource
import java.util.Locale

object LocationServices {
    @JvmStatic
    fun getFusedLocationProviderClient(context: Context) = FusedLocationProviderClient(context)
}

class LocationResult(val locations: List<Location>) {
    val lastLocation: Location? get() = locations.lastOrNull()
}

abstract class LocationCallback {
    open fun onLocationResult(result: LocationResult?) {}
}

@SuppressLint("MissingPermission")
class FusedLocationProviderClient(context: Context) {
    private val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    private val listeners = HashMap<LocationCallback, LocationListener>()

    /** The newest fix any provider holds, or null. */
    val lastLocation: Task<Location?>
        get() = completed {
            manager.getProviders(true).mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time }
        }

    fun requestLocationUpdates(request: LocationRequest, callback: LocationCallback, looper: Looper): Task<Void?> =
        completed {
            // HMS fuses location sources; here high accuracy uses only GPS and every other
            // priority only the network provider.
            val provider = if (request.priority == LocationRequest.PRIORITY_HIGH_ACCURACY) {
                LocationManager.GPS_PROVIDER
            } else {
                LocationManager.NETWORK_PROVIDER
            }
            val listener = LocationListener { callback.onLocationResult(LocationResult(listOf(it))) }
            synchronized(listeners) { listeners[callback] = listener }
            manager.requestLocationUpdates(provider, request.interval, request.smallestDisplacement, listener, looper)
            null
        }

    fun removeLocationUpdates(callback: LocationCallback): Task<Void?> = completed {
        synchronized(listeners) { listeners.remove(callback) }?.let { manager.removeUpdates(it) }
        null
    }
}

class HWLocation(address: android.location.Address) {
    val latitude = address.latitude
    val longitude = address.longitude
    val countryCode: String? = address.countryCode
    val countryName: String? = address.countryName
    val state: String? = address.adminArea
    val city: String? = address.locality
    val postalCode: String? = address.postalCode
    val phone: String? = address.phone
    val url: String? = address.url
}

class GetFromLocationRequest(val latitude: Double, val longitude: Double, val maxResults: Int)

class GetFromLocationNameRequest(val locationName: String, val maxResults: Int)

class GeocoderService(context: Context, locale: Locale) {
    private val geocoder = Geocoder(context, locale)

    @Suppress("DEPRECATION")
    fun getFromLocation(request: GetFromLocationRequest): Task<List<HWLocation>> = completed {
        geocoder.getFromLocation(request.latitude, request.longitude, request.maxResults).orEmpty().map(::HWLocation)
    }

    @Suppress("DEPRECATION")
    fun getFromLocationName(request: GetFromLocationNameRequest): Task<List<HWLocation>> = completed {
        geocoder.getFromLocationName(request.locationName, request.maxResults).orEmpty().map(::HWLocation)
    }
}

/** A task that holds what [block] gives, or the exception it throws. */
private fun <T> completed(block: () -> T): Task<T> {
    val source = TaskCompletionSource<T>()
    try {
        // The block runs on the calling thread and the task is already finished when returned,
        // unlike HMS, whose location and geocoder tasks complete later.
        source.setResult(block())
    } catch (e: Exception) {
        source.setException(e)
    }
    return source.task
}
