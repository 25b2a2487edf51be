/*
 * Reports that the health-check success page was displayed. It sends an event with no caller data
 * on the simple-event Snowplow scheme to the tracker type chosen at construction.
 */
package ru.melvilor.dmbonus.analytics2.reporters.successpage

import ru.melvilor.dmbonus.analytics2api.base.AdditionalContextsData
import ru.melvilor.dmbonus.analytics2api.base.AnalyticsEvent
import ru.melvilor.dmbonus.analytics2api.base.AnalyticsTracker
import ru.melvilor.dmbonus.analytics2api.base.BaseTracker
import ru.melvilor.dmbonus.analytics2api.base.EventParams
import ru.melvilor.dmbonus.analytics2api.reporters.EventType
import ru.melvilor.dmbonus.analytics2api.reporters.SnowplowEvent
import ru.melvilor.dmbonus.analytics2api.reporters.common.trackable.PairsTrackable
import ru.melvilor.dmbonus.analytics2api.reporters.successpage.SuccessPageReporter as SuccessPageListener
import ru.melvilor.dmbonus.analytics2api.tracker.TrackerType

class SuccessPageReporter(
    trackerProvider: AnalyticsTracker,
    private val selectedTracker: TrackerType
) : BaseTracker(trackerProvider), SuccessPageListener {
    /**
     * Params is a new PairsTrackable built with no arguments on each read. The event is therefore
     * defined by its HEALTH_CHECK_SUCCESS_PAGE_DISPLAYED name and the simple-event scheme.
     */
    class HealthCheckSuccessPage : AnalyticsEvent {
        override val params: EventParams get() = PairsTrackable()
        override val destination get() = SnowplowEvent.SIMPLE_EVENT_SCHEME
        override val additionalContexts: List<AdditionalContextsData>? get() = null
        override val name get() = EventType.HEALTH_CHECK_SUCCESS_PAGE_DISPLAYED
    }

    /**
     * Takes no input, so every call builds and tracks a new event instance with identical content.
     */
    override fun trackSuccessView() {
        val healthCheckSuccessPage = HealthCheckSuccessPage()
        trackEvent(selectedTracker, healthCheckSuccessPage)
    }
}
