/*
 * Counterpart for the Huawei client: a non-null latest fix that differs from the view model's
 * stored one is handed over, and then updates stop.
 */
package ru.melvilor.dmbonus.basemaps

import com.huawei.hms.location.LocationCallback
import com.huawei.hms.location.LocationResult

class HuaweiLocationCallback(val viewModel: LocationViewModel) : LocationCallback() {
    override fun onLocationResult(locationResult: LocationResult?) {
        super.onLocationResult(locationResult)
        val lastLocation = locationResult?.lastLocation ?: return

        if (viewModel.lastLocation != lastLocation) {
            viewModel.handleLocation(lastLocation)
            viewModel.stopLocationUpdates()
        }
    }
}
