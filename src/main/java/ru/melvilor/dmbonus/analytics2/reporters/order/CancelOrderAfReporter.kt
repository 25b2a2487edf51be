/*
 * Reports an order cancellation. trackAfCancelOrder, the CancelOrderReporter entry point, wraps
 * the given trackable in a CancelOrderAfEvent and passes it, with the tracker type fixed at
 * construction, to BaseTracker.trackEvent.
 */
package ru.melvilor.dmbonus.analytics2.reporters.order

import ru.melvilor.dmbonus.analytics2api.base.AdditionalContextsData
import ru.melvilor.dmbonus.analytics2api.base.AnalyticsEvent
import ru.melvilor.dmbonus.analytics2api.base.AnalyticsTracker
import ru.melvilor.dmbonus.analytics2api.base.BaseTracker
import ru.melvilor.dmbonus.analytics2api.base.EventParams
import ru.melvilor.dmbonus.analytics2api.reporters.EventType
import ru.melvilor.dmbonus.analytics2api.reporters.SnowplowEvent
import ru.melvilor.dmbonus.analytics2api.reporters.order.CancelOrderReporter
import ru.melvilor.dmbonus.analytics2api.reporters.order.trackable.AfCancelOrderTrackable
import ru.melvilor.dmbonus.analytics2api.tracker.TrackerType

internal class CancelOrderAfReporter(
    trackerProvider: AnalyticsTracker,
    private val trackerType: TrackerType
) : BaseTracker(trackerProvider), CancelOrderReporter {

    class CancelOrderAfEvent(
        private val trackable: AfCancelOrderTrackable
    ) : AnalyticsEvent {
        override val additionalContexts: List<AdditionalContextsData>? = null
        /**
         * The destination is null, while every other event in these reporters names a
         * SnowplowEvent, so this event is defined only by its EventType name and its parameters.
         */
        override val destination: SnowplowEvent? = null
        override val name = EventType.CANCEL_ORDER_AF
        override val params: EventParams
            get() = trackable
    }

    /**
     * Each call builds a new event that keeps the trackable by reference and hands it back through
     * params.
     */
    override fun trackAfCancelOrder(trackable: AfCancelOrderTrackable) {
        trackEvent(trackerType, CancelOrderAfEvent(trackable))
    }
}
