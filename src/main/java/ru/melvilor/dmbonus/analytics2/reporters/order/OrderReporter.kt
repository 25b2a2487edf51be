/*
 * Turns order-related calls into analytics events. Each overridden method of the analytics2api
 * OrderReporter interface builds one nested AnalyticsEvent and passes it to BaseTracker.trackEvent
 * with the tracker type fixed at construction. Every event sets additionalContexts to null and
 * names both an EventType and a SnowplowEvent destination. Parameters come either from a trackable
 * passed in or from a PairsTrackable of snake_case keys built inside the params getter. The three
 * events that have no parameters all use the SIMPLE_EVENT_SCHEME destination. Besides trackerType,
 * the class keeps no state between calls.
 */
package ru.melvilor.dmbonus.analytics2.reporters.order

import ru.melvilor.dmbonus.analytics2api.base.AdditionalContextsData
import ru.melvilor.dmbonus.analytics2api.base.AnalyticsEvent
import ru.melvilor.dmbonus.analytics2api.base.AnalyticsTracker
import ru.melvilor.dmbonus.analytics2api.base.BaseTracker
import ru.melvilor.dmbonus.analytics2api.base.EventParams
import ru.melvilor.dmbonus.analytics2api.reporters.EventType
import ru.melvilor.dmbonus.analytics2api.reporters.SnowplowEvent
import ru.melvilor.dmbonus.analytics2api.reporters.common.trackable.PairsTrackable
import ru.melvilor.dmbonus.analytics2api.reporters.order.trackable.CancelOrderTrackable
import ru.melvilor.dmbonus.analytics2api.reporters.order.trackable.PurchaseTrackable
import ru.melvilor.dmbonus.analytics2api.tracker.TrackerType

/**
 * The class has the same simple name as the interface it implements, so the supertype has to be
 * written with its full package path.
 */
internal class OrderReporter(
    trackerProvider: AnalyticsTracker,
    private val trackerType: TrackerType
) : BaseTracker(trackerProvider), ru.melvilor.dmbonus.analytics2api.reporters.order.OrderReporter {

    /**
     * The caller's CancelOrderTrackable is handed back unchanged as the parameters.
     */
    class CancelOrderEvent(
        private val orderData: CancelOrderTrackable
    ) : AnalyticsEvent {
        override val name: EventType = EventType.CANCEL_ORDER
        override val additionalContexts: List<AdditionalContextsData>? = null
        override val destination: SnowplowEvent = SnowplowEvent.CANCEL_ORDER
        override val params: EventParams
            get() = orderData
    }

    class CancelOrderPreliminaryWarningEvent(private val transactionId: String) : AnalyticsEvent {
        override val name: EventType = EventType.CANCEL_ORDER_PRELIMINARY_WARNING
        override val additionalContexts: List<AdditionalContextsData>? = null
        override val destination: SnowplowEvent = SnowplowEvent.CANCEL_ORDER_PRELIMINARY_WARNING
        /**
         * The getter builds a new PairsTrackable on every read, so transactionId "A1" is reported
         * as transaction_id = A1 each time.
         */
        override val params: EventParams
            get() = PairsTrackable("transaction_id" to transactionId)
    }

    class ClickCancelPreliminaryWarningEvent(
        private val clickType: String,
        private val transactionId: String
    ) : AnalyticsEvent {
        override val name: EventType = EventType.CLICK_CANCEL_PRELIMINARY_WARNING
        override val additionalContexts: List<AdditionalContextsData>? = null
        override val destination: SnowplowEvent = SnowplowEvent.CLICK_CANCEL_PRELIMINARY_WARNING
        /**
         * Sends both values as strings, in the order they were given to the constructor:
         * click_type first, then transaction_id.
         */
        override val params: EventParams
            get() = PairsTrackable("click_type" to clickType,
                    "transaction_id" to transactionId)
    }

    /**
     * allTogether is an Int rather than a Boolean; reportOrderFlag supplies it as 1 or 0.
     */
    class ClickOptionArrangingEvent(private val allTogether: Int) : AnalyticsEvent {
        override val name: EventType = EventType.CLICK_OPTION_ARRANGING
        override val additionalContexts: List<AdditionalContextsData>? = null
        override val destination: SnowplowEvent = SnowplowEvent.CLICK_OPTION_ARRANGING
        override val params: EventParams
            get() = PairsTrackable("all_together" to allTogether)
    }

    /**
     * With no parameters and the shared SIMPLE_EVENT_SCHEME destination, only the
     * CLICK_PROLONGATION name tells this event apart from the other simple events.
     */
    class ClickProlongationEvent : AnalyticsEvent {
        override val name: EventType = EventType.CLICK_PROLONGATION
        override val additionalContexts: List<AdditionalContextsData>? = null
        override val destination: SnowplowEvent = SnowplowEvent.SIMPLE_EVENT_SCHEME
        override val params: EventParams
            get() = PairsTrackable()
    }

    class CloseCancelPreliminaryWarningEvent(private val transactionId: String) : AnalyticsEvent {
        override val name: EventType = EventType.CLOSE_CANCEL_PRELIMINARY_WARNING
        override val additionalContexts: List<AdditionalContextsData>? = null
        override val destination: SnowplowEvent = SnowplowEvent.CLOSE_CANCEL_PRELIMINARY_WARNING
        override val params: EventParams
            get() = PairsTrackable("transaction_id" to transactionId)
    }

    class HealthCheckOrderPaidEvent : AnalyticsEvent {
        override val name: EventType = EventType.HEALTH_CHECK_ORDER_PAID
        override val additionalContexts: List<AdditionalContextsData>? = null
        override val destination: SnowplowEvent = SnowplowEvent.SIMPLE_EVENT_SCHEME
        override val params: EventParams
            get() = PairsTrackable()
    }

    /**
     * The status string is forwarded as is under the status key, with no check on its value.
     */
    class ProlongationStatusEvent(private val status: String) : AnalyticsEvent {
        override val name: EventType = EventType.PROLONGATION_STATUS
        override val additionalContexts: List<AdditionalContextsData>? = null
        override val destination: SnowplowEvent = SnowplowEvent.PROLONGATION_STATUS
        override val params: EventParams
            get() = PairsTrackable("status" to status)
    }

    /**
     * The name is TRANSACTION but the destination is PURCHASE, and the parameters are the caller's
     * PurchaseTrackable, used as is.
     */
    class PurchaseEvent(private val purchaseData: PurchaseTrackable) : AnalyticsEvent {
        override val name: EventType = EventType.TRANSACTION
        override val additionalContexts: List<AdditionalContextsData>? = null
        override val destination: SnowplowEvent = SnowplowEvent.PURCHASE
        override val params: EventParams
            get() = purchaseData
    }

    /**
     * daysBetween is reported as a number under days_between, for example 3 becomes days_between =
     * 3.
     */
    class ViewOneDayOptionEvent(private val daysBetween: Int) : AnalyticsEvent {
        override val name: EventType = EventType.VIEW_ONE_DAY_OPTION
        override val additionalContexts: List<AdditionalContextsData>? = null
        override val destination: SnowplowEvent = SnowplowEvent.VIEW_ONE_DAY_OPTION
        override val params: EventParams
            get() = PairsTrackable("days_between" to daysBetween)
    }

    class ViewOrderInfoEvent(private val transactionId: String) : AnalyticsEvent {
        override val name: EventType = EventType.VIEW_ORDER_INFO
        override val additionalContexts: List<AdditionalContextsData>? = null
        override val destination: SnowplowEvent = SnowplowEvent.VIEW_ORDER_INFO
        override val params: EventParams
            get() = PairsTrackable("transaction_id" to transactionId)
    }

    class ViewOrderStatEvent : AnalyticsEvent {
        override val name: EventType = EventType.VIEW_ORDER_STAT
        override val additionalContexts: List<AdditionalContextsData>? = null
        override val destination: SnowplowEvent = SnowplowEvent.SIMPLE_EVENT_SCHEME
        override val params: EventParams
            get() = PairsTrackable()
    }

    /**
     * Each method below builds one new event per call and sends it straight away; none of them
     * reads or changes state in this class.
     */
    override fun trackCancelOrder(orderData: CancelOrderTrackable) {
        trackEvent(trackerType, CancelOrderEvent(orderData))
    }

    /**
     * reportOrderOpen sends the cancel preliminary warning event, keyed by the given transaction
     * id.
     */
    override fun reportOrderOpen(transactionId: String) {
        trackEvent(trackerType, CancelOrderPreliminaryWarningEvent(transactionId))
    }

    /**
     * reportOrderSelect sends the event for closing the cancel preliminary warning, not the one
     * for showing it.
     */
    override fun reportOrderSelect(transactionId: String) {
        trackEvent(trackerType, CloseCancelPreliminaryWarningEvent(transactionId))
    }

    /**
     * The argument is a status string and is sent as the prolongation status.
     */
    override fun reportOrderId(status: String) {
        trackEvent(trackerType, ProlongationStatusEvent(status))
    }

    /**
     * trackOrder is the path for the purchase event, named TRANSACTION.
     */
    override fun trackOrder(purchaseData: PurchaseTrackable) {
        trackEvent(trackerType, PurchaseEvent(purchaseData))
    }

    /**
     * reportOrderStatus sends VIEW_ORDER_INFO with the transaction id.
     */
    override fun reportOrderStatus(transactionId: String) {
        trackEvent(trackerType, ViewOrderInfoEvent(transactionId))
    }

    /**
     * clearOrder only sends the health-check event, which has no parameters; it changes nothing in
     * this class.
     */
    override fun clearOrder() {
        trackEvent(trackerType, HealthCheckOrderPaidEvent())
    }

    /**
     * The arguments are passed to the event constructor in the same order, clickType then
     * transactionId, so swapping them at a call site swaps the reported keys.
     */
    override fun reportOrderPair(clickType: String, transactionId: String) {
        trackEvent(trackerType, ClickCancelPreliminaryWarningEvent(clickType, transactionId))
    }

    override fun reportOrderDone() {
        trackEvent(trackerType, ClickProlongationEvent())
    }

    /**
     * The Int parameter toString is passed unchanged as days_between.
     */
    override fun reportOrderCount(toString: Int) {
        trackEvent(trackerType, ViewOneDayOptionEvent(toString))
    }

    override fun reportOrderFlag(flag: Boolean) {
        // Maps the flag to a number: true is sent as all_together = 1 and false as all_together =
        // 0.
        trackEvent(trackerType, ClickOptionArrangingEvent(if (flag) 1 else 0))
    }

    /**
     * reportOrderCancel sends VIEW_ORDER_STAT, a simple event with no parameters.
     */
    override fun reportOrderCancel() {
        trackEvent(trackerType, ViewOrderStatEvent())
    }
}
