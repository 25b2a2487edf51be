/*
 * Sends product-related trigger-communication analytics events through the inherited trackEvent
 * under TrackerType.TRIGGER_COMMUNICATION. The listener interface is imported under the alias
 * TriggerProductListener because this class has the same simple name. Both events carry
 * TRIGGER_VIEW_PRODUCT as their name and differ only in params: a name-only payload, or the
 * caller's product.
 */
package ru.melvilor.dmbonus.analytics2.reporters.triggercommunications.product

import ru.melvilor.dmbonus.analytics2api.base.AdditionalContextsData
import ru.melvilor.dmbonus.analytics2api.base.AnalyticsTracker
import ru.melvilor.dmbonus.analytics2api.base.BaseTracker
import ru.melvilor.dmbonus.analytics2api.base.EventParams
import ru.melvilor.dmbonus.analytics2api.reporters.EventType
import ru.melvilor.dmbonus.analytics2api.reporters.SnowplowEvent
import ru.melvilor.dmbonus.analytics2api.reporters.triggercommunications.TriggerWithoutDataTrackable
import ru.melvilor.dmbonus.analytics2api.reporters.triggercommunications.event.TriggerCommunicationEvent
import ru.melvilor.dmbonus.analytics2api.reporters.triggercommunications.event.TriggerEventMarker
import ru.melvilor.dmbonus.analytics2api.reporters.triggercommunications.product.TriggerProductReporter as TriggerProductListener
import ru.melvilor.dmbonus.analytics2api.reporters.triggercommunications.product.trackable.TriggerProductTrackable
import ru.melvilor.dmbonus.analytics2api.tracker.TrackerType

class TriggerProductReporter(
    reporter: AnalyticsTracker
) : BaseTracker(reporter), TriggerProductListener {

    /**
     * clear() sends a TRIGGER_VIEW_PRODUCT event with a name-only payload; nothing in this class
     * is reset.
     */
    override fun clear() {
        trackEvent(TrackerType.TRIGGER_COMMUNICATION, ProductViewEvent())
    }

    /**
     * The caller's product is handed to the event and becomes its params unchanged.
     */
    override fun trackProduct(product: TriggerProductTrackable) {
        trackEvent(TrackerType.TRIGGER_COMMUNICATION, ProductTrackableEvent(product))
    }

    /**
     * Builds its own name-only payload at construction, so callers pass nothing in.
     */
    class ProductViewEvent : TriggerEventMarker {
        val eventData = TriggerWithoutDataTrackable(EventType.TRIGGER_VIEW_PRODUCT.eventName)
        override val name: EventType = EventType.TRIGGER_VIEW_PRODUCT
        override val params: EventParams = eventData
        override val destination: SnowplowEvent? = null
        override val additionalContexts: List<AdditionalContextsData>? = null
    }

    /**
     * Unlike ProductViewEvent, this one implements TriggerCommunicationEvent rather than
     * TriggerEventMarker.
     */
    class ProductTrackableEvent(
        val product: TriggerProductTrackable
    ) : TriggerCommunicationEvent {
        override val name: EventType = EventType.TRIGGER_VIEW_PRODUCT
        override val params: EventParams = product
        override val destination: SnowplowEvent? = null
        override val additionalContexts: List<AdditionalContextsData>? = null
    }

}
