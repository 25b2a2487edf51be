/*
 * Stamps an event with the screen name and the auth, scoring, personal info update and support
 * call flags passed in.
 */
package ru.tinkoff.dolyame.sdk.internal.core.analytics.analytics

import ru.tinkoff.dolyame.sdk.internal.core.analytics.event.AnalyticsEvent

internal class ScreenEventFiller(private val screen: String,
                                private val auth: Boolean,
                                private val scoring: Boolean,
                                private val personalInfoUpdate: Boolean,
                                private val phoneCall: Boolean) : (AnalyticsEvent) -> Unit {

    override fun invoke(event: AnalyticsEvent) {
        // Payment_in_progress is written as false on every call, whatever the inputs.
        event
                .set("Screen", screen)
                .set("Auth", auth)
                .set("Scoring", scoring)
                .set("Personal_info_update", personalInfoUpdate)
                .set("Payment_in_progress", false)
                .set("Call_Support", phoneCall)
    }
}
