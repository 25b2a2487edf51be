/*
 * Each reporter callback wraps its argument in a small event object and passes it to the inherited
 * trackEvent, together with the tracker type fixed at construction. An event object carries an
 * event name, a Snowplow destination, a params value and additional contexts, which every event
 * here leaves null. Events that receive a trackable pass it on unchanged as params. The others
 * build a PairsTrackable of string pairs, or an empty one. The class keeps no state between calls
 * beyond its constructor arguments, so nothing in it requires the callbacks to come in a given
 * order.
 */
package ru.melvilor.dmbonus.analytics2.reporters.cart

import ru.melvilor.dmbonus.analytics2api.base.AdditionalContextsData
import ru.melvilor.dmbonus.analytics2api.base.AnalyticsEvent
import ru.melvilor.dmbonus.analytics2api.base.AnalyticsTracker
import ru.melvilor.dmbonus.analytics2api.base.BaseTracker
import ru.melvilor.dmbonus.analytics2api.base.EventParams
import ru.melvilor.dmbonus.analytics2api.reporters.EventType
import ru.melvilor.dmbonus.analytics2api.reporters.SnowplowEvent
import ru.melvilor.dmbonus.analytics2api.reporters.cart.CartReporter as CartAnalyticsReporter
import ru.melvilor.dmbonus.analytics2api.reporters.cart.trackable.ClickPurchaseTrackable
import ru.melvilor.dmbonus.analytics2api.reporters.cart.trackable.DeliverySelectedTrackable
import ru.melvilor.dmbonus.analytics2api.reporters.cart.trackable.DenyOrderTrackable
import ru.melvilor.dmbonus.analytics2api.reporters.cart.trackable.MergeCartTrackable
import ru.melvilor.dmbonus.analytics2api.reporters.cart.trackable.SelectPaymentMethodTrackable
import ru.melvilor.dmbonus.analytics2api.reporters.cart.trackable.ViewCartTrackable
import ru.melvilor.dmbonus.analytics2api.reporters.cart.trackable.ViewCheckoutTrackable
import ru.melvilor.dmbonus.analytics2api.reporters.common.trackable.CartProductTrackable
import ru.melvilor.dmbonus.analytics2api.reporters.common.trackable.PairsTrackable
import ru.melvilor.dmbonus.analytics2api.tracker.TrackerType

/**
 * Sends cart and checkout analytics events to the selected tracker.
 */
class CartReporter(
    trackerProvider: AnalyticsTracker,
    private val selectedTracker: TrackerType,
) : BaseTracker(trackerProvider),
    CartAnalyticsReporter {

    /**
     * Passes the product trackable through as params. onCommonTrackable sends it under the
     * ADD_TO_CART name and destination.
     */
    class AddToCartEvent(
        val productInfo: CartProductTrackable
    ) : AnalyticsEvent {
        /**
         * The getter returns the object given to the constructor, not a copy, so any change made
         * to that object before params is read shows up in the event.
         */
        override val params: EventParams get() = productInfo

        override val destination: SnowplowEvent get() = SnowplowEvent.ADD_TO_CART

        /**
         * Null, as in every event of this class, so none of these events attach extra contexts.
         */
        override val additionalContexts: List<AdditionalContextsData>? get() = null

        override val name: EventType get() = EventType.ADD_TO_CART
    }

    /**
     * reason accepts any type, and only its toString text reaches the event, under the key
     * "reason".
     */
    class BasketOpenAuthEvent(private val reason: Any) : AnalyticsEvent {
        /**
         * A new PairsTrackable is built on each read of params, so the text is whatever reason's
         * toString gives at that moment; for example, an enum constant without an overridden
         * toString yields its constant name.
         */
        override val params: EventParams get() = PairsTrackable("reason" to reason.toString())

        override val destination: SnowplowEvent get() = SnowplowEvent.AUTH_START_LOGIN

        override val additionalContexts: List<AdditionalContextsData>? get() = null

        override val name: EventType get() = EventType.AUTH_START_LOGIN
    }

    /**
     * Both constructor strings are sent verbatim under "screen_source" and "result", with no check
     * for empty values.
     */
    class BasketAddCardEvent(private val screenSource: String, private val result: String) : AnalyticsEvent {
        override val params: EventParams get() = PairsTrackable("screen_source" to screenSource, "result" to result)

        override val destination: SnowplowEvent get() = SnowplowEvent.AUTH_CREATE_BONUS_CARD_CLICK

        override val additionalContexts: List<AdditionalContextsData>? get() = null

        override val name: EventType get() = EventType.AUTH_CREATE_BONUS_CARD_CLICK
    }

    /**
     * Carries no parameters, since PairsTrackable() gets no pairs, so only the BEGIN_CHECKOUT name
     * and destination identify it; ClickBasketEditEvent and ViewDeliveryMethodEvent follow the
     * same pattern.
     */
    class BeginCheckoutEvent : AnalyticsEvent {
        override val params: EventParams get() = PairsTrackable()

        override val destination: SnowplowEvent get() = SnowplowEvent.BEGIN_CHECKOUT

        override val additionalContexts: List<AdditionalContextsData>? get() = null

        override val name: EventType get() = EventType.BEGIN_CHECKOUT
    }

    class ClickBasketEditEvent : AnalyticsEvent {
        override val params: EventParams get() = PairsTrackable()

        override val destination: SnowplowEvent get() = SnowplowEvent.CLICK_BASKET_EDIT

        override val additionalContexts: List<AdditionalContextsData>? get() = null

        override val name: EventType get() = EventType.CLICK_BASKET_EDIT
    }

    /**
     * Sends the purchase trackable unchanged as params, under CLICK_PURCHASE.
     */
    class ClickPurchaseEvent(
        val clickPurchaseData: ClickPurchaseTrackable
    ) : AnalyticsEvent {
        override val params: EventParams get() = clickPurchaseData

        override val destination: SnowplowEvent get() = SnowplowEvent.CLICK_PURCHASE

        override val additionalContexts: List<AdditionalContextsData>? get() = null

        override val name: EventType get() = EventType.CLICK_PURCHASE
    }

    class DeliverySlotSelectedEvent(
        val deliverySlotSelectedData: DeliverySelectedTrackable
    ) : AnalyticsEvent {
        override val params: EventParams get() = deliverySlotSelectedData

        override val destination: SnowplowEvent get() = SnowplowEvent.DELIVERY_SLOT_SELECTED

        override val additionalContexts: List<AdditionalContextsData>? get() = null

        override val name: EventType get() = EventType.DELIVERY_SLOT_SELECTED
    }

    /**
     * Sends the deny-order trackable unchanged as params, under DENY_ORDER.
     */
    class DenyOrderEvent(
        val denyOrderData: DenyOrderTrackable
    ) : AnalyticsEvent {
        override val params: EventParams get() = denyOrderData

        override val destination: SnowplowEvent get() = SnowplowEvent.DENY_ORDER

        override val additionalContexts: List<AdditionalContextsData>? get() = null

        override val name: EventType get() = EventType.DENY_ORDER
    }

    /**
     * Name and destination come from two separate enums, here EventType.GET_LEFTOVERS and
     * SnowplowEvent.GET_LEFTOVER, so editing one does not change the other.
     */
    class GetLeftoversEvent(
        val productInfo: CartProductTrackable
    ) : AnalyticsEvent {
        override val params: EventParams get() = productInfo

        override val destination: SnowplowEvent get() = SnowplowEvent.GET_LEFTOVER

        override val additionalContexts: List<AdditionalContextsData>? get() = null

        override val name: EventType get() = EventType.GET_LEFTOVERS
    }

    class MergeCartEvent(
        val data: MergeCartTrackable
    ) : AnalyticsEvent {
        override val params: EventParams get() = data

        override val destination: SnowplowEvent get() = SnowplowEvent.MERGE_CART

        override val additionalContexts: List<AdditionalContextsData>? get() = null

        override val name: EventType get() = EventType.MERGE_CART
    }

    /**
     * Only the product id is sent, as the single pair "removed_product_id".
     * onShipmentMethodSelected is what creates this event.
     */
    class RemoveProductFromCartEvent(
        val productId: String
    ) : AnalyticsEvent {
        override val params: EventParams get() = PairsTrackable("removed_product_id" to productId)

        override val destination: SnowplowEvent get() = SnowplowEvent.REMOVE_PRODUCT_FROM_CART

        override val additionalContexts: List<AdditionalContextsData>? get() = null

        override val name: EventType get() = EventType.REMOVE_PRODUCT_FROM_CART
    }

    /**
     * The given string is sent as "delivery_method". onPaymentMethodSelected is what creates this
     * event.
     */
    class SelectDeliveryMethodEvent(
        val deliveryMethod: String
    ) : AnalyticsEvent {
        override val params: EventParams get() = PairsTrackable("delivery_method" to deliveryMethod)

        override val destination: SnowplowEvent get() = SnowplowEvent.SELECT_DELIVERY_METHOD

        override val additionalContexts: List<AdditionalContextsData>? get() = null

        override val name: EventType get() = EventType.SELECT_DELIVERY_METHOD
    }

    class SelectPaymentMethodEvent(
        val paymentMethodTrackable: SelectPaymentMethodTrackable
    ) : AnalyticsEvent {
        override val params: EventParams get() = paymentMethodTrackable

        override val destination: SnowplowEvent get() = SnowplowEvent.SELECT_PAYMENT_METHOD

        override val additionalContexts: List<AdditionalContextsData>? get() = null

        override val name: EventType get() = EventType.SELECT_PAYMENT_METHOD
    }

    class ViewCartEvent(
        val viewCartTrackable: ViewCartTrackable
    ) : AnalyticsEvent {
        override val params: EventParams get() = viewCartTrackable

        override val destination: SnowplowEvent get() = SnowplowEvent.VIEW_CART

        override val additionalContexts: List<AdditionalContextsData>? get() = null

        override val name: EventType get() = EventType.VIEW_CART
    }

    class ViewCheckoutEvent(
        val viewCheckoutTrackable: ViewCheckoutTrackable,
    ) : AnalyticsEvent {
        override val params: EventParams get() = viewCheckoutTrackable

        override val destination: SnowplowEvent get() = SnowplowEvent.VIEW_CHECKOUT

        override val additionalContexts: List<AdditionalContextsData>? get() = null

        override val name: EventType get() = EventType.VIEW_CHECKOUT
    }

    /**
     * Has no params, like BeginCheckoutEvent. onCartCleared is what creates this event.
     */
    class ViewDeliveryMethodEvent : AnalyticsEvent {
        override val params: EventParams get() = PairsTrackable()

        override val destination: SnowplowEvent get() = SnowplowEvent.VIEW_DELIVERY_METHOD

        override val additionalContexts: List<AdditionalContextsData>? get() = null

        override val name: EventType get() = EventType.VIEW_DELIVERY_METHOD
    }

    /**
     * The trackable becomes the params of an event with the VIEW_CART name and destination.
     */
    override fun onAddToCart(viewCartTrackable: ViewCartTrackable) {
        trackEvent(selectedTracker, ViewCartEvent(viewCartTrackable))
    }

    override fun onDenyOrder(denyOrderData: DenyOrderTrackable) {
        trackEvent(selectedTracker, DenyOrderEvent(denyOrderData))
    }

    override fun onClickPurchase(clickPurchaseData: ClickPurchaseTrackable) {
        trackEvent(selectedTracker, ClickPurchaseEvent(clickPurchaseData))
    }

    /**
     * The string argument becomes the "delivery_method" pair of a SELECT_DELIVERY_METHOD event.
     */
    override fun onPaymentMethodSelected(deliveryMethod: String) {
        trackEvent(selectedTracker, SelectDeliveryMethodEvent(deliveryMethod))
    }

    /**
     * The argument is reported as "removed_product_id" in a REMOVE_PRODUCT_FROM_CART event.
     */
    override fun onShipmentMethodSelected(productId: String) {
        trackEvent(selectedTracker, RemoveProductFromCartEvent(productId))
    }

    /**
     * Sends no data, only a CLICK_BASKET_EDIT event with empty params.
     */
    override fun onCartOpened() {
        trackEvent(selectedTracker, ClickBasketEditEvent())
    }

    override fun onDeliverySelected(data: DeliverySelectedTrackable) {
        trackEvent(selectedTracker, DeliverySlotSelectedEvent(data))
    }

    /**
     * Sends one GET_LEFTOVERS event per product, in list order. A list of three products gives
     * three trackEvent calls, and an empty list sends nothing.
     */
    override fun onCartItemsChanged(productsList: ArrayList<CartProductTrackable>) {
        // Each product is tracked in its own call rather than as a batch. If trackEvent throws for
        // one item, forEach stops and the later items are not sent.
        productsList.forEach { trackEvent(selectedTracker, GetLeftoversEvent(it)) }
    }

    /**
     * Reports the product as an ADD_TO_CART event, with the trackable passed through as params.
     */
    override fun onCommonTrackable(basketProduct: CartProductTrackable) {
        trackEvent(selectedTracker, AddToCartEvent(basketProduct))
    }

    override fun onCheckoutStarted() {
        trackEvent(selectedTracker, BeginCheckoutEvent())
    }

    /**
     * Sends the parameterless VIEW_DELIVERY_METHOD event.
     */
    override fun onCartCleared() {
        trackEvent(selectedTracker, ViewDeliveryMethodEvent())
    }

    override fun onMergeCart(data: MergeCartTrackable) {
        trackEvent(selectedTracker, MergeCartEvent(data))
    }

    override fun onSelectPaymentMethod(paymentMethodData: SelectPaymentMethodTrackable) {
        trackEvent(selectedTracker, SelectPaymentMethodEvent(paymentMethodData))
    }

    /**
     * The checkout trackable is sent unchanged as the params of a VIEW_CHECKOUT event.
     */
    override fun onRemoveFromCart(viewCheckoutData: ViewCheckoutTrackable) {
        trackEvent(selectedTracker, ViewCheckoutEvent(viewCheckoutData))
    }

    /**
     * Recorded as AUTH_START_LOGIN. reason is turned into text only inside the event's params
     * getter, not here.
     */
    override fun basketOpenAuth(reason: Any) {
        trackEvent(selectedTracker, BasketOpenAuthEvent(reason))
    }

    /**
     * Recorded as AUTH_CREATE_BONUS_CARD_CLICK, with both strings kept in argument order as the
     * "screen_source" and "result" pairs.
     */
    override fun basketAddCard(screenSource: String, result: String) {
        trackEvent(selectedTracker, BasketAddCardEvent(screenSource, result))
    }
}
