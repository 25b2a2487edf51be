/*
 * Maps order-list and order-page listener callbacks to trigger-communication analytics events.
 * Each event is sent through the inherited trackEvent with TrackerType.TRIGGER_COMMUNICATION.
 * Three callbacks send a name-only payload: OrdersViewEvent and ArchiveOrdersViewEvent take it as
 * an argument, and OrderViewEvent builds its own. trackOrderView sends the caller's
 * TriggerOrderTrackable as the params instead. The nested events implement three different
 * interfaces: TriggerEventBase, TriggerEventMarker and TriggerCommunicationEvent. No state is kept
 * between calls.
 */
package ru.melvilor.dmbonus.analytics2.reporters.triggercommunications.orders

import ru.melvilor.dmbonus.analytics2api.base.AdditionalContextsData
import ru.melvilor.dmbonus.analytics2api.base.AnalyticsTracker
import ru.melvilor.dmbonus.analytics2api.base.BaseTracker
import ru.melvilor.dmbonus.analytics2api.base.EventParams
import ru.melvilor.dmbonus.analytics2api.reporters.EventType
import ru.melvilor.dmbonus.analytics2api.reporters.SnowplowEvent
import ru.melvilor.dmbonus.analytics2api.reporters.triggercommunications.TriggerWithoutDataTrackable
import ru.melvilor.dmbonus.analytics2api.reporters.triggercommunications.event.TriggerCommunicationEvent
import ru.melvilor.dmbonus.analytics2api.reporters.triggercommunications.event.TriggerEventBase
import ru.melvilor.dmbonus.analytics2api.reporters.triggercommunications.event.TriggerEventMarker
import ru.melvilor.dmbonus.analytics2api.reporters.triggercommunications.orders.TriggerOrdersListener
import ru.melvilor.dmbonus.analytics2api.reporters.triggercommunications.orders.trackable.TriggerOrderTrackable
import ru.melvilor.dmbonus.analytics2api.tracker.TrackerType

class TriggerOrdersReporter(
    reporter: AnalyticsTracker
) : BaseTracker(reporter), TriggerOrdersListener {

    /**
     * Orders-list view; the payload name TRIGGER_VIEW_ORDERS matches the event name.
     */
    override fun onOrdersShown() {
        trackEvent(
            TrackerType.TRIGGER_COMMUNICATION,
            TriggerOrdersReporter.OrdersViewEvent(
                TriggerWithoutDataTrackable(EventType.TRIGGER_VIEW_ORDERS.eventName)
            )
        )
    }

    /**
     * The caller's order object is passed into the event and becomes its params as it is.
     */
    override fun trackOrderView(order: TriggerOrderTrackable) {
        trackEvent(TrackerType.TRIGGER_COMMUNICATION, OrderTrackableEvent(order))
    }

    /**
     * Opening the orders page sends TRIGGER_VIEW_ORDER, the same event name that trackOrderView
     * uses, but with a name-only payload instead of order data.
     */
    override fun onOrdersPageOpened() {
        trackEvent(TrackerType.TRIGGER_COMMUNICATION, OrderViewEvent())
    }

    /**
     * Closing the orders page is reported as an archive-orders view, TRIGGER_VIEW_ARCHIVE_ORDERS.
     */
    override fun onOrdersPageClosed() {
        trackEvent(
            TrackerType.TRIGGER_COMMUNICATION,
            TriggerOrdersReporter.ArchiveOrdersViewEvent(
                TriggerWithoutDataTrackable(EventType.TRIGGER_VIEW_ARCHIVE_ORDERS.eventName)
            )
        )
    }

    class OrdersViewEvent(
        val data: TriggerWithoutDataTrackable
    ) : TriggerEventBase {
        override val name: EventType = EventType.TRIGGER_VIEW_ORDERS
        override val params: EventParams = data
        override val destination: SnowplowEvent? = null
        override val additionalContexts: List<AdditionalContextsData>? = null
    }

    /**
     * Takes no arguments. The name-only payload is built in a field initializer, so each instance
     * gets its own payload.
     */
    class OrderViewEvent : TriggerEventMarker {
        val eventData = TriggerWithoutDataTrackable(EventType.TRIGGER_VIEW_ORDER.eventName)
        override val name: EventType = EventType.TRIGGER_VIEW_ORDER
        override val params: EventParams = eventData
        override val destination: SnowplowEvent? = null
        override val additionalContexts: List<AdditionalContextsData>? = null
    }

    class ArchiveOrdersViewEvent(
        val data: TriggerWithoutDataTrackable
    ) : TriggerEventBase {
        override val name: EventType = EventType.TRIGGER_VIEW_ARCHIVE_ORDERS
        override val params: EventParams = data
        override val destination: SnowplowEvent? = null
        override val additionalContexts: List<AdditionalContextsData>? = null
    }

    /**
     * Shares TRIGGER_VIEW_ORDER with OrderViewEvent; the two differ only in their params and the
     * interface they implement.
     */
    class OrderTrackableEvent(
        val order: TriggerOrderTrackable
    ) : TriggerCommunicationEvent {
        override val name: EventType = EventType.TRIGGER_VIEW_ORDER
        override val params: EventParams = order
        override val destination: SnowplowEvent? = null
        override val additionalContexts: List<AdditionalContextsData>? = null
    }

}
