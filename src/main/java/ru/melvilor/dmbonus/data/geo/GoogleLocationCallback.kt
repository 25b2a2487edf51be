/*
 * Turns the first Google location update into the result of a suspended refreshLocation call. It
 * unregisters itself from the fused client before resuming the waiting coroutine.
 */
package ru.melvilor.dmbonus.data.geo

import android.location.Location
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import kotlinx.coroutines.CancellableContinuation

class GoogleLocationCallback(
    val dataSource: LocationDataSource,
    val continuation: CancellableContinuation<Location?>
) : LocationCallback() {

    override fun onLocationResult(locationResult: LocationResult) {
        // An update without a location is ignored, so the callback stays registered and waits for
        // the next one.
        val lastLocation = locationResult.lastLocation
        if (lastLocation != null) {
            dataSource.fusedClient.value.removeLocationUpdates(this)
            LocationDataSource.resumeWithLocation(continuation, lastLocation)
        }
    }
}
