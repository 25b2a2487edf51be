/*
 * Turns one placed order into purchase-event parameters. At construction, init passes each of the
 * eighteen fields to putIfNotEmpty under a fixed key, in declaration order.
 */
package ru.melvilor.dmbonus.analytics2api.reporters.order.trackable

import ru.melvilor.dmbonus.analytics2api.base.EventParams

/** One placed order as the purchase event reports it. */
data class TrackableOrder(
    val orderId: String,
    val guid: String,
    val price: Double,
    val discount: Double?,
    val delivery: Double?,
    val bonuses: Double?,
    val donationPrice: Double,
    val promocode: String?,
    val payment: String?,
    val currency: String,
    val isFirstOrder: Boolean,
    val activeOrderCount: Int,
    val isAltRec: Boolean?,
    val isPersonalPromocode: Boolean?,
    val isRegular: Boolean,
    val isPersonal: Boolean?,
    val isOnline: Boolean?,
    val deliveryMethod: String?,
) : EventParams() {
    /**
     * Several keys differ from the field names: orderId goes under transaction_id, price under
     * value, delivery under shipping, promocode under coupon and payment under payment_type.
     * Nullable fields reach putIfNotEmpty as null when unknown.
     */
    init {
        putIfNotEmpty(orderId, "transaction_id", null)
        putIfNotEmpty(guid, "guid", null)
        putIfNotEmpty(price, "value", null)
        putIfNotEmpty(discount, "discount", null)
        putIfNotEmpty(delivery, "shipping", null)
        putIfNotEmpty(bonuses, "bonuses", null)
        putIfNotEmpty(donationPrice, "donation_price", null)
        putIfNotEmpty(promocode, "coupon", null)
        putIfNotEmpty(payment, "payment_type", null)
        putIfNotEmpty(currency, "currency", null)
        // The Boolean flags and the order count are passed in as they are, without being converted
        // to strings or numbers here.
        putIfNotEmpty(isFirstOrder, "is_first_order", null)
        putIfNotEmpty(activeOrderCount, "active_order_count", null)
        putIfNotEmpty(isAltRec, "is_alt_rec", null)
        putIfNotEmpty(isPersonalPromocode, "is_personal_promocode", null)
        putIfNotEmpty(isRegular, "is_regular", null)
        putIfNotEmpty(isPersonal, "is_personal", null)
        putIfNotEmpty(isOnline, "is_online", null)
        putIfNotEmpty(deliveryMethod, "delivery_method", null)
    }
}
