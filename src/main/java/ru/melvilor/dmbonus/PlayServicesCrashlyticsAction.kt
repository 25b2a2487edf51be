/*
 * Records Google Play Services availability in Crashlytics as two custom keys, an availability
 * flag and a status, both taken from the given availability object.
 */
package ru.melvilor.dmbonus

import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import ru.melvilor.dmbonus.domain.payment.model.GooglePlayServicesAvailability

internal class PlayServicesCrashlyticsAction : (GooglePlayServicesAvailability) -> Unit {
    override fun invoke(servicesAvailability: GooglePlayServicesAvailability) {
        // Setting a key again replaces its earlier value, so only the latest availability is kept.
        Firebase.crashlytics.setCustomKey("Is Play Service available?", servicesAvailability.isAvailable)
        Firebase.crashlytics.setCustomKey("Play Service Status", servicesAvailability.status)
    }
}
