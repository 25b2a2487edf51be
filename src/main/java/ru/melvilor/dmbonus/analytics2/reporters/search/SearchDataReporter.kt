/*
 * Turns a search query's trackable data into an AF_SEARCH analytics event. It sends that event
 * through the inherited trackEvent to the tracker type fixed at construction.
 */
package ru.melvilor.dmbonus.analytics2.reporters.search

import ru.melvilor.dmbonus.analytics2api.base.AdditionalContextsData
import ru.melvilor.dmbonus.analytics2api.base.AnalyticsEvent
import ru.melvilor.dmbonus.analytics2api.base.AnalyticsTracker
import ru.melvilor.dmbonus.analytics2api.base.BaseTracker
import ru.melvilor.dmbonus.analytics2api.base.EventParams
import ru.melvilor.dmbonus.analytics2api.reporters.EventType
import ru.melvilor.dmbonus.analytics2api.reporters.SnowplowEvent
import ru.melvilor.dmbonus.analytics2api.reporters.search.SearchQueryReporter
import ru.melvilor.dmbonus.analytics2api.reporters.search.trackable.AFSearchTrackable
import ru.melvilor.dmbonus.analytics2api.tracker.TrackerType

class SearchDataReporter(
    trackerProvider: AnalyticsTracker,
    private val selectedTracker: TrackerType
) : BaseTracker(trackerProvider), SearchQueryReporter {
    /**
     * The trackable itself is returned as the params, so AFSearchTrackable must be an EventParams.
     * Destination and additional contexts are null, so this event names no Snowplow scheme or
     * extra context.
     */
    class AfSearch(val searchData: AFSearchTrackable) : AnalyticsEvent {
        override val params: EventParams get() = searchData
        override val destination: SnowplowEvent? get() = null
        override val additionalContexts: List<AdditionalContextsData>? get() = null
        override val name: EventType get() = EventType.AF_SEARCH
    }

    /**
     * Builds a new event object for each query and keeps nothing between calls.
     */
    override fun onSearchQuery(searchData: AFSearchTrackable) {
        val event = AfSearch(searchData)
        trackEvent(selectedTracker, event)
    }
}
