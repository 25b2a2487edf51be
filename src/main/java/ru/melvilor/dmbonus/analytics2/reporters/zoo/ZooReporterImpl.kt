/*
 * Reports that the pet store was opened, as one event with no parameters. Each onZooOpened call
 * builds a new ZooButtonClickedEvent and passes it to BaseTracker's trackEvent, together with the
 * tracker type chosen at construction.
 */
package ru.melvilor.dmbonus.analytics2.reporters.zoo

import ru.melvilor.dmbonus.analytics2api.base.AdditionalContextsData
import ru.melvilor.dmbonus.analytics2api.base.AnalyticsEvent
import ru.melvilor.dmbonus.analytics2api.base.AnalyticsTracker
import ru.melvilor.dmbonus.analytics2api.base.BaseTracker
import ru.melvilor.dmbonus.analytics2api.base.EventParams
import ru.melvilor.dmbonus.analytics2api.reporters.EventType
import ru.melvilor.dmbonus.analytics2api.reporters.SnowplowEvent
import ru.melvilor.dmbonus.analytics2api.reporters.common.trackable.PairsTrackable
import ru.melvilor.dmbonus.analytics2api.reporters.zoo.ZooReporter
import ru.melvilor.dmbonus.analytics2api.tracker.TrackerType

class ZooReporterImpl(
    trackerProvider: AnalyticsTracker,
    private val selectedTracker: TrackerType
) : BaseTracker(trackerProvider), ZooReporter {

    /**
     * A fixed event. Its name and its Snowplow destination are both ZOO_BUTTON_CLICKED, its params
     * are an empty PairsTrackable made anew on each read, and it sends no additional contexts.
     */
    class ZooButtonClickedEvent : AnalyticsEvent {
        override val name get() = EventType.ZOO_BUTTON_CLICKED
        override val params: EventParams get() = PairsTrackable()
        override val destination get() = SnowplowEvent.ZOO_BUTTON_CLICKED
        override val additionalContexts: List<AdditionalContextsData>? get() = null
    }

    override fun onZooOpened() {
        trackEvent(selectedTracker, ZooButtonClickedEvent())
    }
}
