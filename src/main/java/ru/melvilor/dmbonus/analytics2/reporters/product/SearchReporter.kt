/*
 * Reports search content views. trackSearch wraps the given trackable in SearchContentEvent and
 * passes it to the inherited trackEvent, together with the tracker type fixed at construction. The
 * event is named CONTENT_VIEW and uses the trackable itself as its params.
 */
package ru.melvilor.dmbonus.analytics2.reporters.product

import ru.melvilor.dmbonus.analytics2api.base.AdditionalContextsData
import ru.melvilor.dmbonus.analytics2api.base.AnalyticsEvent
import ru.melvilor.dmbonus.analytics2api.base.AnalyticsTracker
import ru.melvilor.dmbonus.analytics2api.base.BaseTracker
import ru.melvilor.dmbonus.analytics2api.base.EventParams
import ru.melvilor.dmbonus.analytics2api.reporters.EventType
import ru.melvilor.dmbonus.analytics2api.reporters.product.ProductSearchReporter
import ru.melvilor.dmbonus.analytics2api.reporters.search.trackable.AFContentViewTrackable
import ru.melvilor.dmbonus.analytics2api.tracker.TrackerType

class SearchReporter(
    trackerProvider: AnalyticsTracker,
    val tracker: TrackerType
) : BaseTracker(trackerProvider), ProductSearchReporter {

    override fun trackSearch(contentTrackable: AFContentViewTrackable) {
        trackEvent(tracker, SearchContentEvent(contentTrackable))
    }

    /**
     * Unlike the product events, destination is null here, so no Snowplow event is named for it;
     * no additional contexts are attached either.
     */
    class SearchContentEvent(
        val contentData: AFContentViewTrackable
    ) : AnalyticsEvent {
        override val name: EventType = EventType.CONTENT_VIEW
        override val params: EventParams
            get() = contentData
        override val additionalContexts: List<AdditionalContextsData>? = null
        override val destination = null
    }
}
