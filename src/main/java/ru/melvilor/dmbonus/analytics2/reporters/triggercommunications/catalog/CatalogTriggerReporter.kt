/*
 * Turns catalog interactions reported through TriggerCatalogListener into trigger-communication
 * analytics events and passes each one to the inherited trackEvent with the TRIGGER_COMMUNICATION
 * tracker type. Each listener method builds a fresh event object from one of the nested classes,
 * which fix the EventType and leave additional contexts and destination null. List-level events
 * carry only a payload made from their own event name, while data events wrap a trackable holding
 * a category id (with a promo flag) or a brand id. The class declares no fields, so the listener
 * methods can be called in any order.
 */
package ru.melvilor.dmbonus.analytics2.reporters.triggercommunications.catalog

import ru.melvilor.dmbonus.analytics2api.base.AdditionalContextsData
import ru.melvilor.dmbonus.analytics2api.base.AnalyticsTracker
import ru.melvilor.dmbonus.analytics2api.base.BaseTracker
import ru.melvilor.dmbonus.analytics2api.reporters.EventType
import ru.melvilor.dmbonus.analytics2api.reporters.SnowplowEvent
import ru.melvilor.dmbonus.analytics2api.reporters.triggercommunications.TriggerWithoutDataTrackable
import ru.melvilor.dmbonus.analytics2api.reporters.triggercommunications.catalog.TriggerCatalogListener
import ru.melvilor.dmbonus.analytics2api.reporters.triggercommunications.catalog.trackable.TriggerViewBrandTrackable
import ru.melvilor.dmbonus.analytics2api.reporters.triggercommunications.catalog.trackable.TriggerViewCategoryTrackable
import ru.melvilor.dmbonus.analytics2api.reporters.triggercommunications.event.TriggerCommunicationEvent
import ru.melvilor.dmbonus.analytics2api.reporters.triggercommunications.event.TriggerEventBase
import ru.melvilor.dmbonus.analytics2api.reporters.triggercommunications.event.TriggerEventMarker
import ru.melvilor.dmbonus.analytics2api.tracker.TrackerType

class CatalogTriggerReporter(
    analyticsTracker: AnalyticsTracker
) : BaseTracker(analyticsTracker), TriggerCatalogListener {
    override fun trackCatalogView() {
        // Sends the payload-free event named TRIGGER_VIEW_CATEGORY; trackCatalogOpen below is the
        // brand-list counterpart.
        trackEvent(TrackerType.TRIGGER_COMMUNICATION, TriggerViewCategoryListEvent())
    }

    override fun trackCatalogOpen() {
        trackEvent(TrackerType.TRIGGER_COMMUNICATION, TriggerViewBrandListEvent())
    }

    override fun trackCategoryView(categoryId: String, isPromo: Boolean) {
        trackEvent(
            trackerType = TrackerType.TRIGGER_COMMUNICATION,
            event = TriggerViewCategoryDataEvent(
                TriggerViewCategoryTrackable(
                    categoryId = categoryId,
                    isPromo = isPromo
                )
            )
        )
    }

    /**
     * Builds the category trackable with isPromo fixed to false, so any id passed here is reported
     * as non-promo under TRIGGER_VIEW_CATEGORY, wrapped in a TriggerEventBase event rather than
     * the TriggerCommunicationEvent used by trackCategoryView.
     */
    override fun trackBrandView(categoryId: String) {
        trackEvent(
            trackerType = TrackerType.TRIGGER_COMMUNICATION,
            event = TriggerCategoryTrackableEvent(
                params = TriggerViewCategoryTrackable(
                    categoryId = categoryId,
                    isPromo = false
                )
            )
        )
    }

    /**
     * The incoming id becomes brandId and the event is sent under TRIGGER_VIEW_BRAND.
     */
    override fun trackCategoryClick(brandId: String) {
        trackEvent(
            trackerType = TrackerType.TRIGGER_COMMUNICATION,
            event = TriggerViewBrandDataEvent(
                params = TriggerViewBrandTrackable(
                    brandId = brandId
                )
            )
        )
    }

    /**
     * params is derived from name, so name must stay declared above it: Kotlin runs property
     * initializers top to bottom, and moving params first would read name before it is set.
     */
    class TriggerViewCategoryListEvent : TriggerEventMarker {
        override val name = EventType.TRIGGER_VIEW_CATEGORY
        override val additionalContexts: List<AdditionalContextsData>? = null
        override val destination: SnowplowEvent? = null

        override val params: TriggerWithoutDataTrackable = TriggerWithoutDataTrackable(name.eventName)
    }

    /**
     * Same shape as the category-list event: the payload holds only this event's name, so the
     * declaration order of name and params matters here too.
     */
    class TriggerViewBrandListEvent : TriggerEventMarker {
        override val name = EventType.TRIGGER_VIEW_BRAND
        override val additionalContexts: List<AdditionalContextsData>? = null
        override val destination: SnowplowEvent? = null

        override val params: TriggerWithoutDataTrackable = TriggerWithoutDataTrackable(name.eventName)
    }

    /**
     * Carries the category trackable as its payload and implements TriggerCommunicationEvent,
     * which distinguishes it by type from TriggerCategoryTrackableEvent.
     */
    class TriggerViewCategoryDataEvent(
        override val params: TriggerViewCategoryTrackable
    ) : TriggerCommunicationEvent {
        override val destination: SnowplowEvent? = null
        override val name: EventType = EventType.TRIGGER_VIEW_CATEGORY
        override val additionalContexts: List<AdditionalContextsData>? = null
    }

    class TriggerViewBrandDataEvent(
        override val params: TriggerViewBrandTrackable
    ) : TriggerEventBase {
        override val destination: SnowplowEvent? = null
        override val additionalContexts: List<AdditionalContextsData>? = null
        override val name = EventType.TRIGGER_VIEW_BRAND
    }

    /**
     * Same EventType and payload type as TriggerViewCategoryDataEvent, but implements
     * TriggerEventBase, so the two can be told apart only by their class or interface.
     */
    class TriggerCategoryTrackableEvent(
        override val params: TriggerViewCategoryTrackable
    ) : TriggerEventBase {
        override val destination: SnowplowEvent? = null
        override val additionalContexts: List<AdditionalContextsData>? = null
        override val name = EventType.TRIGGER_VIEW_CATEGORY
    }
}
