/*
 * Fetches customer ids from Galvenor analytics on the IO dispatcher and writes them, together with
 * a stored client id, as user properties on the Snow Plow, AppsFlyer and trigger communication
 * trackers. A failed or null fetch is retried by launching a fresh instance with attempt plus one,
 * so starting from attempt 0 gives at most three fetches. Each retry is a separate coroutine in
 * viewModelScope and does not extend the current call.
 */
package ru.melvilor.dmbonus

import androidx.lifecycle.viewModelScope
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.analytics2api.tracker.TrackerType
import ru.melvilor.dmbonus.analytics2api.userproperty.AppsFlyerProperty
import ru.melvilor.dmbonus.analytics2api.userproperty.EventParameter as TriggerCommunicationEventParameter
import ru.melvilor.dmbonus.analytics2api.userproperty.UserProperty
import ru.melvilor.dmbonus.utils.CallerFinder

/** Sends the Galvenor customer ids to analytics; after a failure retries in a second while [attempt] is below 2. */
internal class GalvenorIdentifyLambda(
    private val viewModel: MainViewModel,
    private val attempt: Int,
) {
    suspend operator fun invoke() {
        // Both a thrown error and a null return take the retry path below; a thrown error is
        // reported first.
        val customerInfo = try {
            withContext(Dispatchers.IO) {
                viewModel.galvenorAnalytics.fetchDeviceId()
            }
        } catch (e: Throwable) {
            viewModel.exceptionHandlerDelegate.reportError(e, CallerFinder.find(), false, true)
            null
        }

        customerInfo ?: run {
            if (attempt < 2) {
                // The delay suspends this call for one second before the retry is launched in
                // viewModelScope, so retries stop if the view model is cleared. At attempt 2
                // nothing is launched and the ids stay unset.
                delay(1_000L)
                viewModel.viewModelScope.launch {
                    GalvenorIdentifyLambda(viewModel, attempt + 1)()
                }
            }
            return
        }

        with(viewModel.analyticsUserPropertiesDelegate) {
            with(userParamAnalytics.trackerProvider) {
                // The client id is generated once and kept in preferences
                val clientId = dmPreferences.spFromPM.getString("unique_client_id", null)
                    ?: UUID.randomUUID().toString().also { uniqueClientId ->
                        val editor = dmPreferences.spFromPM.edit()
                        // apply updates the in-memory preferences at once and writes to disk in
                        // the background, so later reads in this process see the new id.
                        editor.putString("unique_client_id", uniqueClientId)
                        editor.apply()
                    }
                // The Galvenor id always goes to both the Snow Plow and AppsFlyer trackers.
                setProperty(TrackerType.SNOW_PLOW, UserProperty.GALVENOR_ID, customerInfo.galvenorId)
                appsFlyerAnalytics.trackerProvider
                    .setProperty(TrackerType.APPS_FLYER, AppsFlyerProperty.GALVENOR_ID, customerInfo.galvenorId)

                // The website user id is optional; when it is null, USER_ID is set on neither Snow
                // Plow nor the trigger communication tracker.
                customerInfo.userWebSiteId?.let {
                    setProperty(TrackerType.SNOW_PLOW, UserProperty.USER_ID, it)
                    triggerPropertyAnalytics.trackerProvider
                        .setProperty(TrackerType.TRIGGER_COMMUNICATION, TriggerCommunicationEventParameter.USER_ID, it)
                }
                // The client id is set on Snow Plow even when the website user id is missing.
                setProperty(TrackerType.SNOW_PLOW, UserProperty.CLIENT_ID, clientId)
            }
        }
    }
}
