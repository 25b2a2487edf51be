/*
 * Receives location updates from the Google fused client and hands one new fix to the view model,
 * then unregisters itself so the updates end.
 */
package ru.melvilor.dmbonus.basemaps

import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult

class GmsLocationCallback(val viewModel: LocationViewModel) : LocationCallback() {

    override fun onLocationResult(locationResult: LocationResult) {
        super.onLocationResult(locationResult)
        val location = locationResult.lastLocation ?: return
        if (viewModel.lastLocation != location) {
            viewModel.handleLocation(location)
            viewModel.stopLocationUpdates()
        }
    }

}
