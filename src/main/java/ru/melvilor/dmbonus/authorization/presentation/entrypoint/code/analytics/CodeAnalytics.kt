/*
 * Reports the outcome of a code request to the injected AuthAnalyticsReporter: each method builds
 * fresh event data, passes the method string to putIfNotEmpty under the key "method", and tracks a
 * single CodeFailureEvent or CodeSuccessEvent.
 */
package ru.melvilor.dmbonus.authorization.presentation.entrypoint.code.analytics

import ru.melvilor.dmbonus.authorization.presentation.base.analytics.reporter.AuthAnalyticsReporter
import ru.melvilor.dmbonus.authorization.presentation.entrypoint.code.analytics.event.CodeFailureEvent
import ru.melvilor.dmbonus.authorization.presentation.entrypoint.code.analytics.event.CodeSuccessEvent

class CodeAnalytics(
    private val snowPlowAnalytics: AuthAnalyticsReporter
) {

    fun reportCodeFailure(
        method: String
    ) {
        snowPlowAnalytics.trackEvent(
            CodeFailureEvent(
                CodeFailureEvent.CodeFailureData().apply {
                    // Both events carry the same key, so only the event type tells failure from
                    // success.
                    putIfNotEmpty(value = method, key = "method", null)
                }
            )
        )
    }

    fun reportCodeSuccess(
        method: String
    ) {
        snowPlowAnalytics.trackEvent(
            CodeSuccessEvent(
                CodeSuccessEvent.CodeSuccessData().apply {
                    putIfNotEmpty(value = method, key = "method", null)
                }
            )
        )
    }

}
