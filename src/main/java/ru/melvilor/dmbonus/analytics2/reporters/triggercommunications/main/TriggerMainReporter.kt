/*
 * Turns main-screen listener callbacks into trigger-communication analytics events. Each callback
 * wraps the eventName of one EventType in a TriggerWithoutDataTrackable, puts it in a nested event
 * class and hands it to the inherited trackEvent under TrackerType.TRIGGER_COMMUNICATION. The
 * class keeps no state of its own, so the callbacks can be called in any order.
 */
package ru.melvilor.dmbonus.analytics2.reporters.triggercommunications.main

import ru.melvilor.dmbonus.analytics2api.base.AdditionalContextsData
import ru.melvilor.dmbonus.analytics2api.base.AnalyticsTracker
import ru.melvilor.dmbonus.analytics2api.base.BaseTracker
import ru.melvilor.dmbonus.analytics2api.base.EventParams
import ru.melvilor.dmbonus.analytics2api.reporters.EventType
import ru.melvilor.dmbonus.analytics2api.reporters.SnowplowEvent
import ru.melvilor.dmbonus.analytics2api.reporters.triggercommunications.TriggerWithoutDataTrackable
import ru.melvilor.dmbonus.analytics2api.reporters.triggercommunications.event.TriggerEventBase
import ru.melvilor.dmbonus.analytics2api.reporters.triggercommunications.main.MainTrackingListener
import ru.melvilor.dmbonus.analytics2api.tracker.TrackerType

class TriggerMainReporter(
    reporter: AnalyticsTracker
): BaseTracker(reporter), MainTrackingListener {

    /**
     * Reports the main-screen view. TRIGGER_VIEW_MAIN supplies both the event name and the name
     * carried inside its params.
     */
    override fun trackMainEntry() {
        trackEvent(
            TrackerType.TRIGGER_COMMUNICATION,
            MainViewEvent(TriggerWithoutDataTrackable(EventType.TRIGGER_VIEW_MAIN.eventName))
        )
    }

    /**
     * Leaving the main screen is reported as a promotions view, with TRIGGER_VIEW_PROMOTIONS as
     * both the event name and the params name.
     */
    override fun trackMainExit() {
        trackEvent(
            TrackerType.TRIGGER_COMMUNICATION,
            PromotionsViewEvent(TriggerWithoutDataTrackable(EventType.TRIGGER_VIEW_PROMOTIONS.eventName))
        )
    }

    /**
     * The params are the wrapped trackable itself, and no destination or extra contexts are
     * attached.
     */
    class MainViewEvent(
        val data: TriggerWithoutDataTrackable
    ): TriggerEventBase {
        override val name: EventType = EventType.TRIGGER_VIEW_MAIN
        override val params: EventParams = data
        override val destination: SnowplowEvent? = null
        override val additionalContexts: List<AdditionalContextsData>? = null
    }

    class PromotionsViewEvent(
        val data: TriggerWithoutDataTrackable
    ): TriggerEventBase {
        override val name: EventType = EventType.TRIGGER_VIEW_PROMOTIONS
        override val params: EventParams = data
        override val destination: SnowplowEvent? = null
        override val additionalContexts: List<AdditionalContextsData>? = null
    }

}
