/*
 * Provides device location from either the Huawei or the Google fused location client, chosen on
 * every call by the HMS availability preference. Both operations first require fine or coarse
 * location permission and yield null without it. observeLocation emits the last known location as
 * a flow. refreshLocation registers for active updates and suspends until a callback object
 * delivers the first fix, or a failure listener delivers null. Every path resumes through
 * resumeWithLocation. Each client is created lazily on first use, so only the platform actually
 * chosen gets initialized.
 */
package ru.melvilor.dmbonus.data.geo

import android.annotation.SuppressLint
import android.app.Application
import android.location.Location
import android.os.Looper
import com.google.android.gms.location.FusedLocationProviderClient as GmsFusedLocationProviderClient
import com.google.android.gms.location.LocationCallback as GmsLocationCallback
import com.google.android.gms.location.LocationRequest as GmsLocationRequest
import com.huawei.hms.location.FusedLocationProviderClient as HmsFusedLocationProviderClient
import com.huawei.hms.location.LocationCallback as HmsLocationCallback
import com.huawei.hms.location.LocationRequest as HmsLocationRequest
import com.huawei.hms.location.LocationServices as HmsLocationServices
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.domain.geo.GeoLocationSource
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.utils.permissions.PermissionChecker

/**
 * Permission is checked at runtime through permissionsManager before any client call.
 */
@SuppressLint("MissingPermission")
class LocationDataSource(
    val app: Application,
    val dmPreferences: AppPreferences,
    val permissionsManager: PermissionChecker
) : GeoLocationSource {

    val fusedClient: Lazy<GmsFusedLocationProviderClient> = lazy(LazyInitializer(this))

    val huaweiClient: Lazy<HmsFusedLocationProviderClient> = lazy {
        HmsLocationServices.getFusedLocationProviderClient(app)
    }

    /** Emits the last known location, or a single null when location permissions are missing. */
    override fun observeLocation(): Flow<Location?> = callbackFlow {
        // Either permission is enough; only when both are missing does the flow give up.
        if (!permissionsManager.hasPermission("android.permission.ACCESS_FINE_LOCATION") &&
            !permissionsManager.hasPermission("android.permission.ACCESS_COARSE_LOCATION")
        ) {
            // After the single null the channel is closed, so the awaitClose below returns
            // immediately.
            trySend(null)
            close()
        } else if (dmPreferences.isHmsAvailable()) {
            // The success listener forwards whatever the task yields, which can be null when no
            // location is known.
            huaweiClient.value.lastLocation.addOnSuccessListener { location -> trySend(location) }
        } else {
            fusedClient.value.lastLocation.addOnSuccessListener { location -> trySend(location) }
        }
        // In the permission-granted branches the flow stays open after its one emission until the
        // collector cancels it.
        awaitClose()
    }

    /** Requests a fresh location update; resumes with null when permissions are missing or the request fails. */
    override suspend fun refreshLocation(): Location? = withContext(Dispatchers.IO) {
        suspendCancellableCoroutine { continuation ->
            var googleCallback: GmsLocationCallback? = null
            var huaweiCallback: HmsLocationCallback? = null
            if (!permissionsManager.hasPermission("android.permission.ACCESS_FINE_LOCATION") &&
                !permissionsManager.hasPermission("android.permission.ACCESS_COARSE_LOCATION")
            ) {
                // Resuming right away leaves both callback vars null, so cancellation later has
                // nothing to remove.
                resumeWithLocation(continuation, null)
            } else if (dmPreferences.isHmsAvailable()) {
                val request = HmsLocationRequest.create().apply {
                    setPriority(100)
                    // Updates are requested every 1000 ms until a callback receives a location and
                    // removes itself.
                    setInterval(1000L)
                }
                val callback = HuaweiLocationCallback(this@LocationDataSource, continuation)
                // If registration fails the caller gets null; should the callback have resumed
                // first, resumeWithLocation swallows the second resume.
                huaweiClient.value.requestLocationUpdates(request, callback, Looper.getMainLooper())
                    .addOnFailureListener { resumeWithLocation(continuation, null) }
                huaweiCallback = callback
            } else {
                val request = GmsLocationRequest.create().apply {
                    setPriority(100)
                    setInterval(1000L)
                }
                val callback = GoogleLocationCallback(this@LocationDataSource, continuation)
                fusedClient.value.requestLocationUpdates(request, callback, Looper.getMainLooper())
                    .addOnFailureListener(LocationFailureListener2(this@LocationDataSource, continuation))
                googleCallback = callback
            }
            // Registered after the request so that a cancelled caller stops the updates it
            // started.
            continuation.invokeOnCancellation {
                googleCallback?.let { fusedClient.value.removeLocationUpdates(it) }
                huaweiCallback?.let { huaweiClient.value.removeLocationUpdates(it) }
            }
        }
    }

    companion object {
        /** Resumes the continuation, ignoring failures when it has already been resumed or cancelled. */
        @JvmStatic
        fun resumeWithLocation(continuation: CancellableContinuation<Location?>, location: Location?) {
            // A second resume on one continuation throws IllegalStateException, which runCatching
            // swallows, so whichever of the callback or failure listener reports first sets the
            // result.
            runCatching { continuation.resume(location) }
        }
    }
}
