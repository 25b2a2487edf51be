/*
 * Turns a failed Google location-update request into a null result for the coroutine suspended in
 * refreshLocation.
 */
package ru.melvilor.dmbonus.data.geo

import android.location.Location
import com.google.android.gms.tasks.OnFailureListener
import kotlinx.coroutines.CancellableContinuation

class LocationFailureListener2(
    dataSource: LocationDataSource,
    val continuation: CancellableContinuation<Location?>
) : OnFailureListener {

    override fun onFailure(it: Exception) {
        LocationDataSource.resumeWithLocation(continuation, null)
    }
}
