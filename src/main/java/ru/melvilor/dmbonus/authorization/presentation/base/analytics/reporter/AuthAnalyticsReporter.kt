/*
 * Forwards each analytics event to the inherited two-argument trackEvent, passing the tracker type
 * fixed at construction, so callers supply only the event.
 */
package ru.melvilor.dmbonus.authorization.presentation.base.analytics.reporter

import ru.melvilor.dmbonus.analytics2api.base.AnalyticsEvent
import ru.melvilor.dmbonus.analytics2api.base.AnalyticsTracker
import ru.melvilor.dmbonus.analytics2api.base.BaseTracker
import ru.melvilor.dmbonus.analytics2api.tracker.TrackerType

class AuthAnalyticsReporter(
    provider: AnalyticsTracker,
    val type: TrackerType
) : BaseTracker(provider) {

    fun trackEvent(event: AnalyticsEvent) {
        trackEvent(type, event)
    }
}
