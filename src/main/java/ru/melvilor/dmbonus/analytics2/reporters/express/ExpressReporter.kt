/*
 * Reports whether an express option is available, as a single analytics event. reportExpress turns
 * the Boolean into 1 or 0, wraps it in ExpressOptionEvent and hands it to the inherited trackEvent
 * together with the tracker type fixed at construction. The event's getters supply a constant
 * event type and destination, one "available" pair and no additional contexts.
 */
package ru.melvilor.dmbonus.analytics2.reporters.express

import ru.melvilor.dmbonus.analytics2api.base.AdditionalContextsData
import ru.melvilor.dmbonus.analytics2api.base.AnalyticsEvent
import ru.melvilor.dmbonus.analytics2api.base.AnalyticsTracker
import ru.melvilor.dmbonus.analytics2api.base.BaseTracker
import ru.melvilor.dmbonus.analytics2api.base.EventParams
import ru.melvilor.dmbonus.analytics2api.reporters.EventType
import ru.melvilor.dmbonus.analytics2api.reporters.SnowplowEvent
import ru.melvilor.dmbonus.analytics2api.reporters.common.trackable.PairsTrackable
import ru.melvilor.dmbonus.analytics2api.tracker.TrackerType

class ExpressReporter(
    trackerProvider: AnalyticsTracker,
    private val tracker: TrackerType,
) : BaseTracker(trackerProvider), ru.melvilor.dmbonus.analytics2api.reporters.express.ExpressReporter {

    override fun reportExpress(available: Boolean) {
        // The flag is sent as 1 or 0
        val event = ExpressOptionEvent(if (available) 1 else 0)
        trackEvent(tracker, event)
    }

    /**
     * The event holds only the already converted integer, so whatever reads params gets 1 or 0,
     * never a Boolean.
     */
    class ExpressOptionEvent(
        private val available: Int,
    ) : AnalyticsEvent {

        /**
         * Each getter builds its value on every read, but only params depends on constructor
         * state.
         */
        override val name: EventType get() =
            EventType.VIEW_EXPRESS_OPTION

        override val destination: SnowplowEvent get() =
            SnowplowEvent.VIEW_EXPRESS_OPTION

        override val params: EventParams get() =
            PairsTrackable("available" to available)

        override val additionalContexts: List<AdditionalContextsData>? get() =
            null
    }
}
