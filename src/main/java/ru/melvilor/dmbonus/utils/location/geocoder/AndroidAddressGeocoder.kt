/*
 * Implements the geocoding contract with the platform Geocoder in a Russian locale, choosing the
 * API on every call. On SDK 33 and newer the callback API is bridged to a suspension through
 * suspendCoroutine. Older releases use the deprecated blocking call, which runs on the caller's
 * thread.
 */
package ru.melvilor.dmbonus.utils.location.geocoder

import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.os.Build
import java.util.Locale
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class AndroidAddressGeocoder(
    private val ctx: Context
) : AddressGeocoder {

    /**
     * Created once on first lookup and shared by both methods.
     */
    private val geocoder by lazy { Geocoder(ctx, Locale("RU")) }

    override suspend fun getFromLocationName2(locationName: String, maxResults: Int): List<Address>? {
        return if (Build.VERSION.SDK_INT >= 33) {
            suspendCoroutine { continuation ->
                geocoder.getFromLocationName(locationName, maxResults, object : Geocoder.GeocodeListener {
                    override fun onError(errorMessage: String?) {
                        // An error resumes with an empty list, so callers see a failure the same
                        // way as a lookup with no matches.
                        continuation.resume(listOf())
                    }

                    override fun onGeocode(addresses: MutableList<Address>) {
                        continuation.resume(addresses)
                    }
                })
            }
        } else {
            @Suppress("DEPRECATION")
            geocoder.getFromLocationName(locationName, maxResults)
        }
    }

    override suspend fun getFromLocation2(latitude: Double, longitude: Double, maxResults: Int): List<Address>? {
        return if (Build.VERSION.SDK_INT >= 33) {
            // Uses ResumeGeocodeListener, which behaves the same as the inline listener in the
            // name lookup.
            suspendCoroutine { continuation ->
                geocoder.getFromLocation(latitude, longitude, maxResults, ResumeGeocodeListener(continuation))
            }
        } else {
            @Suppress("DEPRECATION")
            geocoder.getFromLocation(latitude, longitude, maxResults)
        }
    }
}
