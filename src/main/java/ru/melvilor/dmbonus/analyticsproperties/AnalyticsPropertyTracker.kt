/*
 * Pushes session and subscription data into analytics. trackSessionStart sets debug mode, then
 * records a time-stamped session id and a stored, incremented session number as SNOW_PLOW user
 * properties. trackSubscriptions joins the contacts of enabled subscriptions into one string and
 * passes it to the analytics screen name. The device id is added separately by the trackDeviceId
 * extension, which reads this class's public properties.
 */
package ru.melvilor.dmbonus.analyticsproperties

import java.util.Calendar

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics2.paramsources.TrackerHolder
import ru.melvilor.dmbonus.analytics2.paramsources.BasketTriggerTracker
import ru.melvilor.dmbonus.analytics2.paramsources.SnowPlowTracker
import ru.melvilor.dmbonus.analytics2api.tracker.TrackerType
import ru.melvilor.dmbonus.analytics2api.userproperty.UserProperty
import ru.melvilor.dmbonus.appsession.AppSession
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.deviceid.api.DeviceIdProvider
import ru.melvilor.dmbonus.domain.usersapi.subscriptions.model.UserSubscriptionsModel
import ru.melvilor.dmbonus.notifications.PushNotificationBuilder
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.utils.isEsheBuild
import ru.melvilor.dmbonus.utils.time.DateUtils2

class AnalyticsPropertyTracker(
    val dmPreferences: AppPreferences,
    val analytics: Analytics,
    val userParamAnalytics: SnowPlowTracker,
    val appsFlyerAnalytics: TrackerHolder,
    val notificationManager: PushNotificationBuilder,
    val deviceIdRepository: DeviceIdProvider,
    val triggerPropertyAnalytics: BasketTriggerTracker,
    val buildConfigProvider: BuildConfigProvider,
    val appSessionManager: AppSession
) {

    /**
     * Runs child coroutines on Dispatchers.IO under a SupervisorJob, so one failing child does not
     * cancel the scope or its siblings.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun trackSessionStart() {
        // Debug mode follows the result of isChannelEnabled(null), and it is set again at every
        // session start.
        analytics.setDebugMode(notificationManager.isChannelEnabled(null))

        val date = Calendar.getInstance().time
        // The session id is the start time formatted with isoDateTimeSpaceOffsetFormat, so each
        // start produces a new id.
        userParamAnalytics.trackerProvider.setProperty(
            trackerType = TrackerType.SNOW_PLOW,
            key = UserProperty.SESSION_ID,
            value = DateUtils2.isoDateTimeSpaceOffsetFormat.format(date)
        )

        // Persisted counter of app sessions, incremented on every session start
        val sessionNumber = dmPreferences.preferences.getInt(KEY_SESSION_NUMBER, 0).inc()
        // When nothing is stored, the default 0 makes the first session 1. The count is saved
        // before it is reported, so the next start continues from it.
        dmPreferences.preferences.edit().putInt(KEY_SESSION_NUMBER, sessionNumber).commit()
        userParamAnalytics.trackerProvider.setProperty(
            trackerType = TrackerType.SNOW_PLOW,
            key = UserProperty.SESSION_NUMBER,
            value = sessionNumber
        )
    }


    /**
     * A null model skips the builder, and orEmpty then passes an empty string to setScreenName. A
     * model with nothing enabled also passes an empty string.
     */
    fun trackSubscriptions(userSubscriptionsModel: UserSubscriptionsModel?)  {
        // Comma-separated contacts of the enabled subscriptions; empty outside eshe builds
        analytics.setScreenName(
            userSubscriptionsModel?.let {
                buildString {
                    // Contacts are appended in a fixed order: push, email, SMS, then Viber.
                    if (buildConfigProvider.isEsheBuild()) {
                        val eshePush = it.eshePush
                        if (eshePush.isEnabled) {
                            // isNotEmpty checks the StringBuilder, so a comma goes only between
                            // entries. For example, with push off and email "a" and SMS "b"
                            // enabled, the result is "a,b".
                            if (isNotEmpty()) {
                                append(",")
                            }
                            append(eshePush.contact)
                        }
                        val esheEmail = it.esheEmail
                        if (esheEmail.isEnabled) {
                            if (isNotEmpty()) {
                                append(",")
                            }
                            append(esheEmail.contact)
                        }
                        val esheSms = it.esheSms
                        if (esheSms.isEnabled) {
                            if (isNotEmpty()) {
                                append(",")
                            }
                            append(esheSms.contact)
                        }
                        val esheViber = it.esheViber
                        if (esheViber.isEnabled) {
                            if (isNotEmpty()) {
                                append(",")
                            }
                            append(esheViber.contact)
                        }
                    }
                }
            }.orEmpty()
        )
    }

    companion object {
        /**
         * Preference key for the session count that trackSessionStart reads and writes.
         */
        private const val KEY_SESSION_NUMBER = "session_number"
    }
}
