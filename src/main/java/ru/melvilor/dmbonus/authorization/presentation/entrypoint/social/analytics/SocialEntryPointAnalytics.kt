/*
 * Turns sign-in outcomes into analytics events: each of the three report methods packs the sign-in
 * method and optional VK auth type into an event payload and passes it to the one shared reporter.
 * The reporter is public, so the viewmodel also tracks its start-login event through it directly.
 */
package ru.melvilor.dmbonus.authorization.presentation.entrypoint.social.analytics

import ru.melvilor.dmbonus.authorization.presentation.base.analytics.event.AuthShowFailureEvent
import ru.melvilor.dmbonus.authorization.presentation.base.analytics.event.AuthShowSuccessEvent
import ru.melvilor.dmbonus.authorization.presentation.base.analytics.reporter.AuthAnalyticsReporter
import ru.melvilor.dmbonus.authorization.presentation.entrypoint.social.analytics.event.AuthClickLoginEvent

class SocialEntryPointAnalytics(
    val snowPlowAnalytics: AuthAnalyticsReporter
) {
    /**
     * Sent when a login button is tapped; a null vkAuthType is passed through and left to the
     * payload to handle.
     */
    fun reportButtonClick(method: String, vkAuthType: String?) {
        snowPlowAnalytics.trackEvent(
            event = AuthClickLoginEvent(
                data = AuthClickLoginEvent.ClickLoginPayload(
                    method = method,
                    vkType = vkAuthType
                )
            )
        )
    }

    fun reportSuccessResult(
        method: String,
        vkAuthType: String?,
        isRegistration: Boolean
    ) {
        // isRegistration is reported as isNewUser, which separates sign-ups from returning users.
        snowPlowAnalytics.trackEvent(
            event = AuthShowSuccessEvent(
                data = AuthShowSuccessEvent.Payload(
                    method = method,
                    vkType = vkAuthType,
                    isNewUser = isRegistration
                )
            )
        )
    }

    /**
     * The message string is sent as the failure payload's error text.
     */
    fun reportErrorResult(
        method: String,
        vkAuthType: String?,
        message: String
    ) {
        snowPlowAnalytics.trackEvent(
            event = AuthShowFailureEvent(
                data = AuthShowFailureEvent.Payload(
                    method = method,
                    vkType = vkAuthType,
                    errorText = message
                )
            )
        )
    }
}
