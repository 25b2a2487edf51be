/*
 * Checks whether Google Play services are available to the repository's application and returns
 * the success flag and readable status text as a GooglePlayServicesAvailability. If no
 * GoogleApiAvailability instance comes back, it returns UNKNOWN.
 */
package ru.melvilor.dmbonus.data.playservices

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import java.util.concurrent.Callable
import ru.melvilor.dmbonus.domain.payment.model.GooglePlayServicesAvailability

class GooglePlayServicesAvailabilityCallable(
    private val repository: GooglePlayServicesAvailabilityRepository
) : Callable<GooglePlayServicesAvailability> {

    override fun call(): GooglePlayServicesAvailability =
        GoogleApiAvailability.getInstance()
            ?.run {
                // The check runs synchronously on whatever thread invokes call.
                val statusID = isGooglePlayServicesAvailable(repository.application)
                GooglePlayServicesAvailability(
                    isAvailable = statusID == ConnectionResult.SUCCESS,
                    status = getErrorString(statusID)
                )
            } ?: GooglePlayServicesAvailability.UNKNOWN
}
