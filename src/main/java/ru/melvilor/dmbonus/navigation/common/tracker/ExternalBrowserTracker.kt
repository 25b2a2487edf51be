/*
 * Sends one monitoring message for each attempt to open a URL in an external browser. The message
 * carries the url, the reason and the chooser and activity-count flags as data. When a throwable
 * is passed, the attempt is reported as an error that includes it.
 */
package ru.melvilor.dmbonus.navigation.common.tracker

import ru.melvilor.core.monitoring.api.LogMessage
import ru.melvilor.core.monitoring.api.MonitoringApi
import ru.melvilor.dmbonus.navigation.common.api.model.external.ExternalLinkType

class ExternalBrowserTracker(
    private val apm: MonitoringApi,
) {

    fun trackExternalBrowser(url: String, reason: ExternalLinkType, withChooser: Boolean, checkActivityCount: Boolean, e: Throwable? = null) {
        // The same four name/value pairs go into both message kinds. The reason is stored as the
        // ExternalLinkType object and is not turned into a string.
        val params = listOf(
            "event_url" to url,
            "event_reason" to reason,
            "event_with_chooser" to withChooser,
            "event_check_activity_count" to checkActivityCount,
        )
        // A non-null e gives an ErrorMessage carrying it. A null e gives a NormalMessage. Both use
        // the name open_external_browser and CRITICAL importance.
        val messageBody = e?.let {
            LogMessage.ErrorMessage(
                name = "open_external_browser",
                text = "error open external browser: $url",
                importance = LogMessage.MessageImportance.CRITICAL,
                data = params,
                error = it,
            )
        } ?: LogMessage.NormalMessage(
            name = "open_external_browser",
            text = "open external browser $url",
            importance = LogMessage.MessageImportance.CRITICAL,
            data = params,
        )

        apm.sendMessage(messageBody)
    }

}
