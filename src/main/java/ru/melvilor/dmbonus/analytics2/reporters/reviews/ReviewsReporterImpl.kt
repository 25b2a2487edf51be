/*
 * Reports review-screen actions by building one of two nested event types and passing it to
 * BaseTracker.trackEvent with the tracker type chosen at construction. Showing the reviews
 * produces a parameterless APPLY_FILTER_REVIEWS event on the generic simple-event scheme, while an
 * action on a product produces VIEW_ITEM_REVIEWS carrying that product's CartProductTrackable.
 */
package ru.melvilor.dmbonus.analytics2.reporters.reviews

import ru.melvilor.dmbonus.analytics2api.base.AdditionalContextsData
import ru.melvilor.dmbonus.analytics2api.base.AnalyticsEvent
import ru.melvilor.dmbonus.analytics2api.base.AnalyticsTracker
import ru.melvilor.dmbonus.analytics2api.base.BaseTracker
import ru.melvilor.dmbonus.analytics2api.base.EventParams
import ru.melvilor.dmbonus.analytics2api.reporters.EventType
import ru.melvilor.dmbonus.analytics2api.reporters.SnowplowEvent
import ru.melvilor.dmbonus.analytics2api.reporters.common.trackable.CartProductTrackable
import ru.melvilor.dmbonus.analytics2api.reporters.common.trackable.PairsTrackable
import ru.melvilor.dmbonus.analytics2api.reporters.reviews.ReviewsReporter
import ru.melvilor.dmbonus.analytics2api.tracker.TrackerType

class ReviewsReporterImpl(
    trackerProvider: AnalyticsTracker,
    private val selectedTracker: TrackerType,
) : BaseTracker(trackerProvider), ReviewsReporter {

    override fun onReviewsShown() {
        val event = ApplyFilterEvent()
        trackEvent(selectedTracker, event)
    }

    override fun onReviewAction(productTrackable: CartProductTrackable) {
        val event = ViewItemReviewsEvent(productTrackable)
        trackEvent(selectedTracker, event)
    }

    class ApplyFilterEvent : AnalyticsEvent {

        override val name = EventType.APPLY_FILTER_REVIEWS
        /**
         * A new PairsTrackable, built with no arguments, is created on every read of params, so
         * repeated reads never return the same instance.
         */
        override val params: EventParams get() = PairsTrackable()
        /**
         * Unlike the other events here, this one goes to the shared SIMPLE_EVENT_SCHEME rather
         * than to a scheme named after the event.
         */
        override val destination: SnowplowEvent get() = SnowplowEvent.SIMPLE_EVENT_SCHEME
        override val additionalContexts: List<AdditionalContextsData>? get() = null
    }

    class ViewItemReviewsEvent(val productTrackable: CartProductTrackable) : AnalyticsEvent {

        override val name = EventType.VIEW_ITEM_REVIEWS
        /**
         * The product trackable is returned as given, so its fields become the event parameters.
         */
        override val params: EventParams get() = productTrackable
        override val destination: SnowplowEvent get() = SnowplowEvent.VIEW_ITEM_REVIEWS
        override val additionalContexts: List<AdditionalContextsData>? get() = null
    }
}
