/*
 * Gives the last known device location from Huawei Mobile Services' fused location client through
 * the LocationProvider interface.
 */
package ru.melvilor.dmbonus.utils.location.task

import android.content.Context
import com.huawei.hms.location.FusedLocationProviderClient
import com.huawei.hms.location.LocationServices
import ru.melvilor.dmbonus.ext.await

internal class HuaweiLocationProvider(ctx: Context) : LocationProvider {

    private val client: FusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(ctx)

    override suspend fun fetchLocation(): Any? {
        // Suspends on the location task through the await extension.
        return client.lastLocation.await()
    }

}
