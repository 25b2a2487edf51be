/*
 * Geocode callback that resumes a suspended coroutine with the found addresses, or with an empty
 * list on error. It requires API 33, where Geocoder.GeocodeListener exists.
 */
package ru.melvilor.dmbonus.utils.location.geocoder

import android.location.Address
import android.location.Geocoder
import android.os.Build
import androidx.annotation.RequiresApi
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

@RequiresApi(api = Build.VERSION_CODES.TIRAMISU)
class ResumeGeocodeListener(
    private val continuation: Continuation<List<Address>>
) : Geocoder.GeocodeListener {
    override fun onError(errorMessage: String?) {
        // The error message is dropped.
        continuation.resume(listOf())
    }

    override fun onGeocode(addresses: MutableList<Address>) {
        continuation.resume(addresses)
    }
}
