/*
 * Maps three search interactions onto analytics events, each bound to a Snowplow destination:
 * results viewed, a suggestion clicked and a query submitted. Each event goes to the tracker type
 * given at construction through the inherited trackEvent. Every handler builds a new event object
 * and holds no state between calls.
 */
package ru.melvilor.dmbonus.analytics2.reporters.search

import ru.melvilor.dmbonus.analytics2api.base.AdditionalContextsData
import ru.melvilor.dmbonus.analytics2api.base.AnalyticsEvent
import ru.melvilor.dmbonus.analytics2api.base.AnalyticsTracker
import ru.melvilor.dmbonus.analytics2api.base.BaseTracker
import ru.melvilor.dmbonus.analytics2api.base.EventParams
import ru.melvilor.dmbonus.analytics2api.reporters.EventType
import ru.melvilor.dmbonus.analytics2api.reporters.SnowplowEvent
import ru.melvilor.dmbonus.analytics2api.reporters.common.trackable.PairsTrackable
import ru.melvilor.dmbonus.analytics2api.reporters.search.SearchReporter as SearchListener
import ru.melvilor.dmbonus.analytics2api.reporters.search.trackable.SearchSuggestTrackable
import ru.melvilor.dmbonus.analytics2api.reporters.search.trackable.ViewSearchResultsTrackable
import ru.melvilor.dmbonus.analytics2api.tracker.TrackerType

class SearchReporter(
    trackerProvider: AnalyticsTracker,
    private val selectedTracker: TrackerType
) : BaseTracker(trackerProvider), SearchListener {
    /**
     * This class and SuggestClick both return the caller's trackable directly as params. Each
     * pairs its event name with the Snowplow event of the matching name and has no additional
     * contexts.
     */
    class ViewSearchResults(val viewSearchResultsTrackable: ViewSearchResultsTrackable) : AnalyticsEvent {
        override val params: EventParams get() = viewSearchResultsTrackable
        override val destination: SnowplowEvent get() = SnowplowEvent.VIEW_SEARCH_RESULTS
        override val additionalContexts: List<AdditionalContextsData>? get() = null
        override val name: EventType get() = EventType.VIEW_SEARCH_RESULTS
    }

    class SuggestClick(val suggestData: SearchSuggestTrackable) : AnalyticsEvent {
        override val params: EventParams get() = suggestData
        override val destination: SnowplowEvent get() = SnowplowEvent.SEARCH_CLICK_SUGGEST
        override val additionalContexts: List<AdditionalContextsData>? get() = null
        override val name: EventType get() = EventType.SEARCH_CLICK_SUGGEST
    }

    /**
     * Carries no caller data. Its params are a PairsTrackable built with no arguments, and a new
     * one is created on every read. Its destination is the generic simple-event scheme rather than
     * a dedicated search scheme.
     */
    class ViewSearch : AnalyticsEvent {
        override val params: EventParams get() = PairsTrackable()
        override val destination get() = SnowplowEvent.SIMPLE_EVENT_SCHEME
        override val additionalContexts: List<AdditionalContextsData>? get() = null
        override val name get() = EventType.VIEW_SEARCH
    }

    /**
     * Results views and suggestion clicks forward the caller's trackable unchanged. Only the
     * submission path builds its event without input data.
     */
    override fun onSearchResultsViewed(viewSearchResultsData: ViewSearchResultsTrackable) {
        val event = ViewSearchResults(viewSearchResultsData)
        trackEvent(selectedTracker, event)
    }

    override fun onSearchSuggestClicked(suggestData: SearchSuggestTrackable) {
        val event = SuggestClick(suggestData)
        trackEvent(selectedTracker, event)
    }

    override fun onSearchQuerySubmitted(from: String) {
        val viewSearchScreen = ViewSearch()
        trackEvent(selectedTracker, viewSearchScreen)
    }
}
