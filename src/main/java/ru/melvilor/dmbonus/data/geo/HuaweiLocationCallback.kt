/*
 * Huawei counterpart of the Google callback: on the first update that carries a location it
 * unregisters itself and resumes the suspended refreshLocation caller.
 */
package ru.melvilor.dmbonus.data.geo

import android.location.Location
import com.huawei.hms.location.LocationCallback
import com.huawei.hms.location.LocationResult
import kotlinx.coroutines.CancellableContinuation

class HuaweiLocationCallback(
    val dataSource: LocationDataSource,
    val continuation: CancellableContinuation<Location?>
) : LocationCallback() {

    override fun onLocationResult(result: LocationResult?) {
        // Both a null result and a result without a location are skipped, leaving the request
        // active.
        if (result != null) {
            val lastLocation = result.lastLocation
            if (lastLocation != null) {
                dataSource.huaweiClient.value.removeLocationUpdates(this)
                LocationDataSource.resumeWithLocation(continuation, lastLocation)
            }
        }
    }
}
