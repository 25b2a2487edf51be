/*
 * Gives the last known device location from Google Play services' fused location client, turning
 * its callback-based task into a suspend call for the LocationProvider interface.
 */
package ru.melvilor.dmbonus.utils.location.task

import android.annotation.SuppressLint
import android.content.Context
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import kotlin.coroutines.suspendCoroutine
import ru.melvilor.dmbonus.ext.GmsContinuationListener

internal class GmsLocationProvider(ctx: Context) : LocationProvider {

    private val client: FusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(ctx)

    /**
     * Lint's permission check is suppressed, so location permission must be granted before this is
     * called.
     */
    @SuppressLint("MissingPermission")
    override suspend fun fetchLocation(): Any? {
        // Suspends until the continuation, handed to GmsContinuationListener on the last-location
        // task, is resumed.
        return suspendCoroutine { c ->
            client.lastLocation?.addOnCompleteListener(GmsContinuationListener(c))
        }
    }

}
