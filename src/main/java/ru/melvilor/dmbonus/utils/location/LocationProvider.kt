/*
 * Reports whether the device location can be read and fetches the current location only when it
 * can. isLocationAvailable combines the PermissionChecker grants with the system location switch
 * read through LocationManager. fetchLocation checks that gate first and then delegates to the
 * location task, turning an unavailable location or a non-Location result into null.
 */
package ru.melvilor.dmbonus.utils.location

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationManager
import androidx.core.content.getSystemService
import androidx.core.location.LocationManagerCompat
import kotlin.coroutines.cancellation.CancellationException
import ru.melvilor.dmbonus.utils.location.geocoder.AddressGeocoder
import ru.melvilor.dmbonus.utils.location.task.LocationProvider as LocationTask
import ru.melvilor.dmbonus.utils.permissions.PermissionChecker

class LocationProvider(
    val context: Context,
    val permissionsManager: PermissionChecker,
    val geocoder: AddressGeocoder,
    val locationTask: LocationTask
) {
    /**
     * Obtained lazily on first use; the !! throws there if the system returns no LocationManager.
     */
    private val locationManager: LocationManager by lazy {
        context.getSystemService<LocationManager>()!!
    }

    fun hasLocationPermission(): Boolean {
        // Both fine and coarse permissions must be granted; if either one is missing, the result
        // is false.
        return permissionsManager.hasPermission(ACCESS_FINE_LOCATION)
                && permissionsManager.hasPermission(ACCESS_COARSE_LOCATION)
    }

    fun isLocationEnabled(): Boolean {
        return LocationManagerCompat.isLocationEnabled(locationManager)
    }

    fun isLocationAvailable(): Boolean {
        return hasLocationPermission() && isLocationEnabled()
    }

    @SuppressLint("MissingPermission")
    suspend fun fetchLocation(): Location? {
        // Any failure while getting the location yields null; cancellation is passed on
        try {
            if (!isLocationAvailable()) return null
            // The safe cast returns null when the task produces something other than a Location.
            return locationTask.fetchLocation() as? Location
        } catch (e: CancellationException) {
            throw e
        } catch (ignored: Throwable) {
        }
        return null
    }
}
