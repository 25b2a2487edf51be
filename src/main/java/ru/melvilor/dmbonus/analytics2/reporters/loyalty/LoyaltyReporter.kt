/*
 * Maps four loyalty calls to analytics events, each sent through the inherited trackEvent with the
 * tracker type given at construction. reportCoupon sends a remove-coupon event carrying the name
 * under "coupon", and clearLoyalty sends a gift-add-init event with no parameters. trackCoupon and
 * trackCouponList pass their trackable arguments straight through as the event parameters, so the
 * fields of those objects decide what is recorded. No method keeps state between calls.
 */
package ru.melvilor.dmbonus.analytics2.reporters.loyalty

import ru.melvilor.dmbonus.analytics2api.base.AdditionalContextsData
import ru.melvilor.dmbonus.analytics2api.base.AnalyticsEvent
import ru.melvilor.dmbonus.analytics2api.base.AnalyticsTracker
import ru.melvilor.dmbonus.analytics2api.base.BaseTracker
import ru.melvilor.dmbonus.analytics2api.base.EventParams
import ru.melvilor.dmbonus.analytics2api.reporters.EventType
import ru.melvilor.dmbonus.analytics2api.reporters.SnowplowEvent
import ru.melvilor.dmbonus.analytics2api.reporters.common.trackable.PairsTrackable
import ru.melvilor.dmbonus.analytics2api.reporters.loyalty.trackable.CouponTrackable
import ru.melvilor.dmbonus.analytics2api.reporters.loyalty.trackable.ViewCouponListTrackable
import ru.melvilor.dmbonus.analytics2api.tracker.TrackerType

class LoyaltyReporter(
    trackerProvider: AnalyticsTracker,
    private val tracker: TrackerType,
) : BaseTracker(trackerProvider), ru.melvilor.dmbonus.analytics2api.reporters.loyalty.LoyaltyReporter {

    override fun reportCoupon(couponName: String) {
        // The coupon name ends up as the single "coupon" pair of a REMOVE_COUPON event.
        val event = RemoveCouponEvent(couponName)
        trackEvent(tracker, event)
    }

    override fun clearLoyalty() {
        val event = GiftAddInitEvent()
        trackEvent(tracker, event)
    }

    override fun trackCoupon(couponData: CouponTrackable) {
        // The caller's CouponTrackable is sent unchanged, with no pairs added here.
        val event = ApplyCouponEvent(couponData)
        trackEvent(tracker, event)
    }

    override fun trackCouponList(couponListData: ViewCouponListTrackable) {
        val event = ViewCouponListEvent(couponListData)
        trackEvent(tracker, event)
    }

    /**
     * params returns the stored object itself, which works because a CouponTrackable can be
     * returned as EventParams.
     */
    class ApplyCouponEvent(
        private val couponData: CouponTrackable,
    ) : AnalyticsEvent {

        override val name: EventType get() =
            EventType.APPLY_COUPON

        override val destination: SnowplowEvent get() =
            SnowplowEvent.APPLY_COUPON

        override val params: EventParams get() =
            couponData

        override val additionalContexts: List<AdditionalContextsData>? get() =
            null
    }

    /**
     * Unlike the other events here, this one goes to the shared SIMPLE_EVENT_SCHEME destination
     * rather than one named after its event type.
     */
    class GiftAddInitEvent : AnalyticsEvent {

        override val name: EventType get() =
            EventType.GIFT_ADD_INIT

        override val destination: SnowplowEvent get() =
            SnowplowEvent.SIMPLE_EVENT_SCHEME

        /**
         * An empty PairsTrackable, so the event is recorded with its type alone.
         */
        override val params: EventParams get() =
            PairsTrackable()

        override val additionalContexts: List<AdditionalContextsData>? get() =
            null
    }

    class RemoveCouponEvent(
        private val couponName: String,
    ) : AnalyticsEvent {

        override val name: EventType get() =
            EventType.REMOVE_COUPON

        override val destination: SnowplowEvent get() =
            SnowplowEvent.REMOVE_COUPON

        override val params: EventParams get() =
            PairsTrackable("coupon" to couponName)

        override val additionalContexts: List<AdditionalContextsData>? get() =
            null
    }

    class ViewCouponListEvent(
        private val couponListData: ViewCouponListTrackable,
    ) : AnalyticsEvent {

        override val name: EventType get() =
            EventType.VIEW_COUPON_LIST

        override val destination: SnowplowEvent get() =
            SnowplowEvent.VIEW_COUPON_LIST

        /**
         * Like ApplyCouponEvent, the trackable passed in is returned as the parameters on every
         * read.
         */
        override val params: EventParams get() =
            couponListData

        /**
         * No additional contexts are attached to any loyalty event.
         */
        override val additionalContexts: List<AdditionalContextsData>? get() =
            null
    }
}
