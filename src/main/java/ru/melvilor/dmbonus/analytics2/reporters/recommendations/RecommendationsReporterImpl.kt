/*
 * Turns recommendation callbacks into analytics events and hands each one to trackEvent from
 * BaseTracker, always with the tracker type given at construction.
 */
package ru.melvilor.dmbonus.analytics2.reporters.recommendations

import ru.melvilor.dmbonus.analytics2.reporters.recommendations.event.ImpressionItemListEvent
import ru.melvilor.dmbonus.analytics2.reporters.recommendations.event.ViewItemListEvent
import ru.melvilor.dmbonus.analytics2api.base.BaseTracker
import ru.melvilor.dmbonus.analytics2api.base.AnalyticsTracker
import ru.melvilor.dmbonus.analytics2api.reporters.recommendations.RecommendationsReporter
import ru.melvilor.dmbonus.analytics2api.reporters.recommendations.event.ItemListEvent
import ru.melvilor.dmbonus.analytics2api.reporters.recommendations.event.RecommendationClickEvent
import ru.melvilor.dmbonus.analytics2api.tracker.TrackerType

class RecommendationsReporterImpl(
    trackerProvider: AnalyticsTracker,
    private val trackerType: TrackerType
) : BaseTracker(trackerProvider), RecommendationsReporter {

    /**
     * A shown list goes out as VIEW_ITEM_LIST, and the ItemListEvent itself serves as the event's
     * params.
     */
    override fun onItemListShown(payload: ItemListEvent) {
        val event = ViewItemListEvent(payload)
        trackEvent(trackerType, event)
    }

    /**
     * A click is wrapped in ImpressionItemListEvent, so it is reported under the
     * IMPRESSION_ITEM_LIST name and Snowplow scheme.
     */
    override fun onRecommendationClicked(payload: RecommendationClickEvent) {
        val event = ImpressionItemListEvent(payload)
        trackEvent(trackerType, event)
    }
}
