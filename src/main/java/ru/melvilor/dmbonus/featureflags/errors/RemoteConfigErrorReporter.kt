/*
 * Sends remote-config failures to two sinks: the monitoring API, reached through a lazily resolved
 * MonitoringApi, and Firebase Crashlytics, reached through the static recordCrash. reportToApm
 * returns false when monitoring is not yet initialized, so callers can hold the error and send it
 * later. reportSlowFetch measures the time since a fetch start stamped by the caller. Once that
 * time reaches 5000 ms it records a Crashlytics exception.
 */
package ru.melvilor.dmbonus.featureflags.errors

import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import com.google.firebase.crashlytics.setCustomKeys
import ru.melvilor.core.featureflag.remoteconfig.RemoteConfigException
import ru.melvilor.core.monitoring.api.LogMessage
import ru.melvilor.core.monitoring.api.MonitoringApi
import ru.melvilor.dmbonus.utils.logTagVerbose

class RemoteConfigErrorReporter(
    private val apm: dagger.Lazy<MonitoringApi>
) {
    fun reportToApm(error: RemoteConfigException): Boolean {
        // get() on dagger.Lazy creates the MonitoringApi on first use, so building this reporter
        // does not need monitoring to exist yet.
        val monitoringApi = apm.get()
        // Nothing is sent on this path; both remote configs queue the error when they see false.
        if (!monitoringApi.isInitialized()) return false
        monitoringApi.sendMessage(
            LogMessage.ErrorMessage(
                name = "feature_flags",
                error = error,
                importance = LogMessage.MessageImportance.CRITICAL
            )
        )
        return true
    }

    fun reportSlowFetch(lastFetchTime: Long, remoteConfigName: String) {
        // lastFetchTime is the millisecond stamp taken in loadRemote; a fetch started at 10000 and
        // finished at 16200 gives 6200 ms.
        val fetchingTime = System.currentTimeMillis() - lastFetchTime
        val message = "$remoteConfigName remote config fetching time $fetchingTime ms"
        logTagVerbose(message)
        // At 6200 ms this records "Fetching timeout error"; at 4999 ms only the verbose log line
        // is written.
        if (fetchingTime >= 5000) {
            recordCrash(
                remoteConfigName = remoteConfigName,
                baseText = "Fetching timeout error",
                throwable = RemoteConfigReportException(
                    message = message,
                    cause = null
                )
            )
        }
    }

    companion object {
        @JvmStatic
        fun recordCrash(remoteConfigName: String, baseText: String, throwable: Throwable) {
            // error, url and request-id are first overwritten with empty strings, so values set by
            // an earlier report are not attached to this one.
            Firebase.crashlytics.setCustomKeys {
                key("error", "")
                key("url", "")
                key("request-id", "")
            }
            Firebase.crashlytics.setCustomKeys {
                // A name "Sigma" with baseText "Fetching error" gives the key value "Sigma
                // Fetching error".
                key("error", "$remoteConfigName $baseText")
            }
            Firebase.crashlytics.recordException(throwable)
        }
    }
}
