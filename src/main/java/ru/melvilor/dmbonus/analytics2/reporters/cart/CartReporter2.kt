/*
 * Turns cart and purchase callbacks into analytics events and passes each one to the inherited
 * trackEvent, along with the tracker type fixed at construction. Each callback wraps its trackable
 * in one of the four nested event classes, whose params is the trackable itself, so the trackable
 * types also serve as the event payload. None of these events sets a Snowplow destination or extra
 * contexts, unlike the catalog reporter's events.
 */
package ru.melvilor.dmbonus.analytics2.reporters.cart

import ru.melvilor.dmbonus.analytics2api.base.AdditionalContextsData
import ru.melvilor.dmbonus.analytics2api.base.AnalyticsEvent
import ru.melvilor.dmbonus.analytics2api.base.AnalyticsTracker
import ru.melvilor.dmbonus.analytics2api.base.BaseTracker
import ru.melvilor.dmbonus.analytics2api.base.EventParams
import ru.melvilor.dmbonus.analytics2api.reporters.EventType
import ru.melvilor.dmbonus.analytics2api.reporters.SnowplowEvent
import ru.melvilor.dmbonus.analytics2api.reporters.cart.PurchaseReporter
import ru.melvilor.dmbonus.analytics2api.reporters.cart.trackable.AFCartTrackable
import ru.melvilor.dmbonus.analytics2api.reporters.cart.trackable.AFPurchaseRepeatabilityTrackable
import ru.melvilor.dmbonus.analytics2api.reporters.cart.trackable.AFPurchaseTrackable
import ru.melvilor.dmbonus.analytics2api.tracker.TrackerType

/**
 * selectedTracker is chosen once per instance, and every event from this reporter goes to that
 * same tracker type.
 */
class CartReporter2(
    trackerProvider: AnalyticsTracker,
    private val selectedTracker: TrackerType
): BaseTracker(trackerProvider), PurchaseReporter {

    override fun onPurchaseRepeatability(purchaseTrackable: AFPurchaseRepeatabilityTrackable) {
        // A repeatability callback becomes a FIRST_PURCHASE event here, while
        // onPurchaseRepeatabilityCurrency maps the same trackable type to REPEAT_PURCHASE; the
        // event receives the copy() result rather than the argument.
        trackEvent(selectedTracker, event = FirstPurchaseEvent(purchaseTrackable.copy()))
    }

    override fun onAFCartPrice(cartTrackable: AFCartTrackable) {
        trackEvent(selectedTracker, AddToCartEvent(cartTrackable))
    }

    override fun onPurchaseRepeatabilityCurrency(purchaseTrackable: AFPurchaseRepeatabilityTrackable) {
        trackEvent(selectedTracker, RepeatPurchaseEvent(purchaseTrackable.copy()))
    }

    override fun onPurchase(purchaseTrackable: AFPurchaseTrackable) {
        // Rebuilds the trackable from revenue, orderId, city and region and forces currency to
        // "RUB", so whatever currency the argument carries is not forwarded and the purchase is
        // always reported as RUB.
        val trackable = AFPurchaseTrackable(
            revenue = purchaseTrackable.revenue,
            orderId = purchaseTrackable.orderId,
            city = purchaseTrackable.city,
            region = purchaseTrackable.region,
            currency = "RUB"
        )
        trackEvent(selectedTracker, PurchaseEvent(trackable))
    }

    class FirstPurchaseEvent(
        private val purchase: AFPurchaseRepeatabilityTrackable
    ) : AnalyticsEvent {
        override val name: EventType = EventType.FIRST_PURCHASE
        /**
         * params is assigned the trackable directly, so the payload is the object passed in;
         * destination and additionalContexts stay null in all four cart events.
         */
        override val params: EventParams = purchase
        override val destination: SnowplowEvent? = null
        override val additionalContexts: List<AdditionalContextsData>? = null
    }

    class RepeatPurchaseEvent(
        private val purchase: AFPurchaseRepeatabilityTrackable
    ) : AnalyticsEvent {
        override val name: EventType = EventType.REPEAT_PURCHASE
        override val params: EventParams = purchase
        override val destination: SnowplowEvent? = null
        override val additionalContexts: List<AdditionalContextsData>? = null
    }

    class AddToCartEvent(
        private val cart: AFCartTrackable
    ) : AnalyticsEvent {
        override val name: EventType = EventType.AF_ADD_TO_CART
        override val params: EventParams = cart
        override val destination: SnowplowEvent? = null
        override val additionalContexts: List<AdditionalContextsData>? = null
    }

    class PurchaseEvent(
        private val purchase: AFPurchaseTrackable
    ) : AnalyticsEvent {
        override val name: EventType = EventType.AF_PURCHASE
        override val params: EventParams = purchase
        override val destination: SnowplowEvent? = null
        override val additionalContexts: List<AdditionalContextsData>? = null
    }
}
