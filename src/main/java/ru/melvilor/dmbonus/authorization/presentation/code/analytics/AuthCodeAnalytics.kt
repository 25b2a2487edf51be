/*
 * Sends the code screen's analytics events through one injected reporter. Each method wraps its
 * arguments in a fixed event type: the request-SMS click, an auth failure, an auth success, or the
 * code-entry source.
 */
package ru.melvilor.dmbonus.authorization.presentation.code.analytics

import ru.melvilor.dmbonus.authorization.presentation.base.analytics.event.AuthClickRequestSmsEvent
import ru.melvilor.dmbonus.authorization.presentation.base.analytics.event.AuthShowFailureEvent
import ru.melvilor.dmbonus.authorization.presentation.base.analytics.event.AuthShowSuccessEvent
import ru.melvilor.dmbonus.authorization.presentation.base.analytics.reporter.AuthAnalyticsReporter
import ru.melvilor.dmbonus.authorization.presentation.code.analytics.event.AuthCodeEnterSourceEvent

class AuthCodeAnalytics(
    private val snowPlowAnalytics: AuthAnalyticsReporter
) {

    fun reportAuthMethod(method: String) {
        snowPlowAnalytics.trackEvent(AuthClickRequestSmsEvent(AuthClickRequestSmsEvent.SourcePayload(method)))
    }

    /**
     * Sends a failure event, not a source event: codeText goes into the payload's errorText field,
     * next to the method and code type.
     */
    fun reportWithSource(method: String, codeType: String?, codeText: String?) {
        snowPlowAnalytics.trackEvent(AuthShowFailureEvent(AuthShowFailureEvent.Payload(
            method = method,
            codeType = codeType,
            errorText = codeText,
        )))
    }

    /**
     * Sends a success event that carries the method, the code type and whether the user is new.
     */
    fun reportWithFlag(method: String, codeType: String?, isNewUser: Boolean) {
        snowPlowAnalytics.trackEvent(AuthShowSuccessEvent(AuthShowSuccessEvent.Payload(
            method = method,
            codeType = codeType,
            isNewUser = isNewUser,
        )))
    }

    /**
     * Unlike the other methods, this builds an empty params object and adds the method under the
     * key "method" through putIfNotEmpty, so the payload is not a fixed constructor.
     */
    fun reportAuthSource(method: String) {
        snowPlowAnalytics.trackEvent(
            AuthCodeEnterSourceEvent(
                AuthCodeEnterSourceEvent.AuthCodeEnterSourceData().apply {
                    putIfNotEmpty(method, "method", null)
                }
            )
        )
    }
}
