/*
 * Reports cart-related trigger-communication events: a cart view, each cart step, a completed
 * cart, and adding or removing a product. It takes no tracker type and sends every event to
 * TrackerType.TRIGGER_COMMUNICATION. Each public method wraps its argument in a small event class
 * whose params are that argument, with a null Snowplow destination and null additional contexts.
 * The event is then passed to the inherited trackEvent.
 */
package ru.melvilor.dmbonus.analytics2.reporters.triggercommunications.cart

import ru.melvilor.dmbonus.analytics2api.base.AdditionalContextsData
import ru.melvilor.dmbonus.analytics2api.base.AnalyticsEvent
import ru.melvilor.dmbonus.analytics2api.base.AnalyticsTracker
import ru.melvilor.dmbonus.analytics2api.base.BaseTracker
import ru.melvilor.dmbonus.analytics2api.base.EventParams
import ru.melvilor.dmbonus.analytics2api.reporters.EventType
import ru.melvilor.dmbonus.analytics2api.reporters.SnowplowEvent
import ru.melvilor.dmbonus.analytics2api.reporters.triggercommunications.TriggerWithoutDataTrackable
import ru.melvilor.dmbonus.analytics2api.reporters.triggercommunications.cart.TriggerCartListener
import ru.melvilor.dmbonus.analytics2api.reporters.triggercommunications.cart.trackable.TriggerAddToCartTrackable
import ru.melvilor.dmbonus.analytics2api.reporters.triggercommunications.cart.trackable.TriggerCartTrackable
import ru.melvilor.dmbonus.analytics2api.reporters.triggercommunications.cart.trackable.TriggerRemoveFromCartTrackable
import ru.melvilor.dmbonus.analytics2api.reporters.triggercommunications.event.TriggerCommunicationEvent
import ru.melvilor.dmbonus.analytics2api.reporters.triggercommunications.event.TriggerEventBase
import ru.melvilor.dmbonus.analytics2api.reporters.triggercommunications.event.TriggerEventMarker
import ru.melvilor.dmbonus.analytics2api.tracker.TrackerType

class CartTriggerReporter(
    trackerProvider: AnalyticsTracker
) : BaseTracker(trackerProvider), TriggerCartListener {

    /**
     * Carries the TRIGGER_VIEW_CART name and the caller's cart as params. CartChanged has the same
     * name and payload type. The two classes differ only in that this one implements
     * TriggerCommunicationEvent and CartChanged implements TriggerEventBase.
     */
    class ViewCart(val cart: TriggerCartTrackable) : TriggerCommunicationEvent {
        override val params: EventParams get() = cart
        override val destination: SnowplowEvent? get() = null
        override val additionalContexts: List<AdditionalContextsData>? get() = null
        override val name: EventType
            get() = EventType.TRIGGER_VIEW_CART
    }

    class CartChanged(val cart: TriggerCartTrackable) : TriggerEventBase {
        override val params: EventParams get() = cart
        override val destination: SnowplowEvent? get() = null
        override val additionalContexts: List<AdditionalContextsData>? get() = null
        override val name: EventType
            get() = EventType.TRIGGER_VIEW_CART
    }

    /**
     * AddToCart and RemoveFromCart are plain AnalyticsEvents. Each uses its product trackable as
     * params and has its own name, TRIGGER_ADD_TO_CART or TRIGGER_REMOVE_FROM_CART.
     */
    class AddToCart(val product: TriggerAddToCartTrackable) : AnalyticsEvent {
        override val params: EventParams get() = product
        override val destination: SnowplowEvent? get() = null
        override val additionalContexts: List<AdditionalContextsData>? get() = null
        override val name: EventType
            get() = EventType.TRIGGER_ADD_TO_CART
    }

    class RemoveFromCart(val product: TriggerRemoveFromCartTrackable) : AnalyticsEvent {
        override val params: EventParams get() = product
        override val destination: SnowplowEvent? get() = null
        override val additionalContexts: List<AdditionalContextsData>? get() = null
        override val name: EventType
            get() = EventType.TRIGGER_REMOVE_FROM_CART
    }

    /**
     * Has no caller data. Its params are a TriggerWithoutDataTrackable built from the
     * TRIGGER_VIEW_CART event name. It is created once per instance as a field, so repeated reads
     * of params return the same object.
     */
    class ViewCartEvent: TriggerEventMarker {
        val viewCartTrigger = TriggerWithoutDataTrackable(EventType.TRIGGER_VIEW_CART.eventName)
        override val params: EventParams get() = viewCartTrigger
        override val destination: SnowplowEvent? get() = null
        override val additionalContexts: List<AdditionalContextsData>? get() = null
        override val name get() = EventType.TRIGGER_VIEW_CART
    }

    override fun trackCartView(cart: TriggerCartTrackable) {
        trackEvent(TrackerType.TRIGGER_COMMUNICATION, ViewCart(cart))
    }

    /**
     * Sends a ViewCartEvent marker, which carries only the TRIGGER_VIEW_CART name and no cart
     * data.
     */
    override fun trackCartSuccess() {
        trackEvent(TrackerType.TRIGGER_COMMUNICATION, ViewCartEvent())
    }

    /**
     * Sends the same event name as trackCartView with the same cart payload. The two calls differ
     * only in the event class handed to trackEvent.
     */
    override fun trackCartStep(cart: TriggerCartTrackable) {
        trackEvent(TrackerType.TRIGGER_COMMUNICATION, CartChanged(cart))
    }

    override fun trackAddToCart(product: TriggerAddToCartTrackable) {
        trackEvent(TrackerType.TRIGGER_COMMUNICATION, AddToCart(product))
    }

    override fun trackRemoveFromCart(product: TriggerRemoveFromCartTrackable) {
        trackEvent(TrackerType.TRIGGER_COMMUNICATION, RemoveFromCart(product))
    }
}
