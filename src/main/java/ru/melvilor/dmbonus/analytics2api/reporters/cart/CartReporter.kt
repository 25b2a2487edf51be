package ru.melvilor.dmbonus.analytics2api.reporters.cart

import ru.melvilor.dmbonus.analytics2api.reporters.cart.trackable.ClickPurchaseTrackable
import ru.melvilor.dmbonus.analytics2api.reporters.cart.trackable.DeliverySelectedTrackable
import ru.melvilor.dmbonus.analytics2api.reporters.cart.trackable.DenyOrderTrackable
import ru.melvilor.dmbonus.analytics2api.reporters.cart.trackable.MergeCartTrackable
import ru.melvilor.dmbonus.analytics2api.reporters.cart.trackable.SelectPaymentMethodTrackable
import ru.melvilor.dmbonus.analytics2api.reporters.cart.trackable.ViewCartProductTrackable
import ru.melvilor.dmbonus.analytics2api.reporters.cart.trackable.ViewCartTrackable
import ru.melvilor.dmbonus.analytics2api.reporters.cart.trackable.ViewCheckoutTrackable
import ru.melvilor.dmbonus.analytics2api.reporters.common.trackable.CartProductTrackable

/**
 * Cart and checkout events. Parameterised methods take a trackable that the caller builds, and its
 * init supplies the event parameters.
 */
interface CartReporter {

    fun onCartOpened()

    fun onCartCleared()

    fun onAddToCart(trackable: ViewCartTrackable)

    fun onRemoveFromCart(trackable: ViewCheckoutTrackable)

    /**
     * This needs a concrete ArrayList, so a read-only List must be copied before the call.
     */
    fun onCartItemsChanged(items: ArrayList<CartProductTrackable>)

    fun onCheckoutStarted()

    /** The checkout changed (a gift card applied); reporters that keep no checkout state ignore it. */
    fun updateCheckoutState() = Unit

    /** The submitted checkout's payment types and delivery methods; reporters without the event ignore it. */
    fun trackPaymentDeliveryTypes(trackable: ru.melvilor.dmbonus.analytics2api.reporters.cart.trackable.PaymentDeliveryTypesTrackable) = Unit

    /** The chosen delivery interval's position at submit; reporters without the event ignore it. */
    fun trackDeliveryInterval(trackable: ru.melvilor.dmbonus.analytics2api.reporters.cart.trackable.DeliveryIntervalTrackable) = Unit

    fun onClickPurchase(trackable: ClickPurchaseTrackable)

    /**
     * These take plain titles. onSelectPaymentMethod below also carries the previous method and
     * the order number.
     */
    fun onPaymentMethodSelected(paymentMethodTitle: String)

    fun onShipmentMethodSelected(shipmentMethodTitle: String)

    fun onSelectPaymentMethod(trackable: SelectPaymentMethodTrackable)

    fun onDeliverySelected(trackable: DeliverySelectedTrackable)

    fun onDenyOrder(trackable: DenyOrderTrackable)

    fun onMergeCart(trackable: MergeCartTrackable)

    fun onCommonTrackable(trackable: CartProductTrackable)

    /**
     * The basket opened the sign-in form for the given reason.
     */
    fun basketOpenAuth(reason: Any)

    /**
     * The basket's add-card flow ended; result is its outcome as text.
     */
    fun basketAddCard(screenSource: String, result: String)

}
